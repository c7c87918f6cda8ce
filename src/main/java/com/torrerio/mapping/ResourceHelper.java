/*
 * Looks up a label by key in a named resource bundle for a language tag.
 */
package com.torrerio.mapping;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads the library's label texts from Java resource bundles.
 */
class ResourceHelper {

	/**
	 * The key's text from the bundle; an empty language means the default locale.
	 */
	static String getString(String language, String key, String bundle) {
		// A null language throws at isEmpty; a missing bundle or key makes ResourceBundle throw
		// MissingResourceException.
		Locale locale = language.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(language);
		return ResourceBundle.getBundle(bundle, locale).getString(key);
	}
}
