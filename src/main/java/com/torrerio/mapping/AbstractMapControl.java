/*
 * Defines the contract for a map surface view. Subclasses inside this package supply the viewport
 * (scale, size, pan and zoom animation), the current Action with submit, cancel, undo and redo,
 * geometry selection, editing and styling, navigation objects, plot symbol libraries, and many
 * listener registrations. The class itself holds just two fields, the touch window value and the
 * inertia flag. It gives empty or zero defaults for the dynamic-drawing hooks, so a subclass
 * overrides only the ones it uses. Most members are abstract, so what any call does depends wholly
 * on the concrete subclass.
 */
package com.torrerio.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.torrerio.data.Geometry;
import com.torrerio.data.Point2D;
import com.torrerio.navi.Navigation;
import com.torrerio.navi.Navigation2;
import com.torrerio.navi.Navigation3;

/**
 * Extends SurfaceView, so a concrete control is a View with its own drawing surface and needs an
 * Android Context to be built.
 */
public abstract class  AbstractMapControl extends SurfaceView {

    /**
     * Touch window value, zero until a subclass or a class in this package assigns it; getTouchWnd
     * exposes it to the package.
     */
    protected long mTouchWnd = 0;

    public AbstractMapControl(Context context) {
        super(context);
    }

    /**
     * These abstract members are package-private, so only subclasses inside com.torrerio.mapping
     * can implement them.
     */
    abstract double getViewScale();

    abstract void clearDynamicState();

    abstract void resetTouchState();

    abstract void stopDynamicDrawing();

    protected abstract void onTimerEnd(int zoomType);

    protected abstract void onTimerStart(int zoomType);

    protected abstract void refreshCallback();

    long getTouchWnd() {
        return mTouchWnd;
    }

    public abstract GestureDetector getGestureDetector();

    public abstract boolean outputMap(Bitmap bitmap);

    /**
     * The four hooks below have empty bodies, so on a subclass that does not override them each
     * call does nothing. An overrider receives an x/y offset pair, a scale factor, a down
     * position, or a bitmap tagged with a map id.
     */
    protected void setDeltaXY(float x, float y) {

    }

    protected void setDynScale(float s) {

    }

    protected void setDynDownXY(float x, float y) {

    }

    protected void setDynBitmap(Bitmap b, int mapId) {

    }

    /**
     * 设置自定义手势扫描器
     *
     */
    public abstract void setGestureDetector(GestureDetector detector);

    /**
     * 删除自定义手势扫描器
     *
     */
    public abstract void deleteGestureDetector();

    /**
     * 获取当前操作
     *
     * @return Action 操作
     */
    public abstract Action getAction();

     public abstract Action getUserAction();


    /**
     * submit and cancel report success as a boolean, so callers should check the result rather
     * than assume the current action finished.
     */
    public abstract boolean submit();

    public abstract boolean cancel();

    public abstract Navigation getNavigation();

    public abstract Navigation2 getNavigation2();

    public abstract Navigation3 getNavigation3();

    public abstract void setAction(Action action);

    public abstract double getSelectionTolerance();

    public abstract void setSelectionTolerance(double selectionTolerance);

    public abstract SelectionMode getSelectionMode();

    public abstract void setSelectionMode(SelectionMode selectionMode);

    public abstract void setSnapSetting(SnapSetting snapSetting);

    public abstract SnapSetting getSnapSetting();

    public abstract Map getMap();

    public abstract int getMapHeight();

    public abstract int getMapWidth();

    public abstract void dispose();

    /**
     * Inertia flag, true by default and package-private; setMapInertiaEnabled is the public way to
     * change it. Nothing in this class reads it, so its effect rests on the subclass.
     */
    boolean inertiaEnabled = true;

    public void setMapInertiaEnabled(boolean enabled) {
        inertiaEnabled = enabled;
    }

    /**
     * The inertia, edit-status, action-changed, measure, undo-state, parameter-changed and
     * configuration-changed listeners pair an add or set method with a remove that returns a
     * boolean. The geometry listeners further down pair with removers returning void.
     */
    public abstract void setMapInertiaListener(
            MapInertiaListener mapInertiaListener);

    public abstract boolean removeMapInertiaListener(
            MapInertiaListener mapInertiaListener);

    public abstract void setEditStatusListener(
            EditStatusListener editStatusListener);

    public abstract boolean removeEditStatusListener(
            EditStatusListener editStatusListener);

    public abstract void addActionChangedListener(ActionChangedListener listener);

    public abstract boolean removeActionChangedListener(ActionChangedListener listener);

    public abstract void addMeasureListener(MeasureListener listener);
    public abstract boolean removeMeasureListener(MeasureListener listener);

    public abstract void addUndoStateChangeListener(UndoStateChangeListener listener);

    public abstract boolean removeUndoStateChangeListener(UndoStateChangeListener listener);

    public abstract void setMapParamChangedListener(
            MapParameterChangedListener listener);

    public abstract boolean removeMapParamChangedListener(
            MapParameterChangedListener listener);

    public abstract void setConfigurationChangedListener(
            ConfigurationChangedListener changingListener);

    public abstract boolean removeConfigurationChangedListener(
            ConfigurationChangedListener changingListener);

    /**
     * Unlike the other listener setters, this one returns a boolean and has no matching remove
     * method.
     */
    public abstract boolean setRefreshListener(RefreshListener refreshListener);

    public abstract boolean onSelect(int xPosition, int yPosition);

    public abstract boolean appointEditGeometry(int geometryId, Layer layer);

    public abstract boolean onMultiTouch(MotionEvent event);

    public abstract boolean undo();

    public abstract boolean redo();

    public abstract Layer getEditLayer();

    public abstract boolean deleteCurrentGeometry();

    public abstract Geometry getCurrentGeometry();

    public abstract void addGeometrySelectedListener(
            GeometrySelectedListener listener);

    public abstract void removeGeometrySelectedListener(
            GeometrySelectedListener listener);

    public abstract void addGeometryDeletingListener(
            GeometryDeletingListener listener);

    public abstract void removeGeometryDeletingListener(
            GeometryDeletingListener listener);

    public abstract void addGeometryDeletedListener(
            GeometryDeletedListener listener);

    public abstract void removeGeometryDeletedListener(
            GeometryDeletedListener listener);

    public abstract void addGeometryAddedListener(GeometryAddedListener listener);

    public abstract void removeGeometryAddedListener(
            GeometryAddedListener listener);

    public abstract void addGeometryModifyingListener(
            GeometryModifyingListener listener);

    /**
     * 设置在编辑地图时编辑对象的线型宽度
     *
     * @param strokeWidth 宽度
     */
    public abstract void setStrokeWidth(double strokeWidth);

    /**
     * 返回编辑状态下几何对像的线型宽度
     *
     * @return double 宽度
     */
    public abstract double getStrokeWidth();

    /**
     * 设置在编辑地图时编辑对象的颜色
     *
     * @param strokeColor 颜色
     */
    public abstract void setStrokeColor(int strokeColor);

    /**
     * 返回在编辑地图时编辑对象的颜色
     *
     * @return int 颜色
     */
    public abstract int getStrokeColor();

    /**
     * 设置编辑对象填充色，即区对象边界的填充颜色
     *
     * @param fillColor 颜色
     */
    public abstract void setStrokeFillColor(int fillColor);

    /**
     * 返回编辑状态下面对象的填充色
     *
     * @return int 颜色
     */
    public abstract int getStrokeFillColor();

    /**
     * 设置编辑目标节点颜色
     *
     * @param node 颜色
     */
    public abstract void setNodeColor(int node);

    /**
     * 返回编辑状态下对象节点的颜色
     *
     * @return int 颜色
     */
    public abstract int getNodeColor();

    /**
     * 设置编辑对象节点尺寸
     *
     * @param nodeSize 尺寸
     */
    public abstract void setNodeSize(double nodeSize);

    /**
     * 返回编辑状态下对象节点的尺寸大小
     *
     * @return double 尺寸大小
     */
    public abstract double getNodeSize();

    public abstract void removeGeometryModifyingListener(
            GeometryModifyingListener listener);

    public abstract void addGeometryModifiedListener(
            GeometryModifiedListener listener);

    public abstract void removeGeometryModifiedListener(
            GeometryModifiedListener listener);

    /**
     * 设置放大镜是否显示
     *
     * @param isEnable true显示放大镜 ,false不显示放大镜
     */
    public abstract void setMagnifierEnabled(boolean isEnable);

    /**
     * 该地图是否使用放大镜
     *
     * @return 是/否使用放大镜
     */
    public abstract boolean isMagnifierEnabled();

    /**
     * panTo and zoomTo take a time argument alongside the target, and cancelAnimation sits beside
     * them; all three report success as a boolean.
     */
    public abstract boolean panTo(Point2D center, int time);

    public abstract boolean zoomTo(double scale, int time);

    public abstract boolean cancelAnimation();



    /**
     * 增加标号图库
     *
     * @param name 路径
     * @return 图库的索引
     */
    public abstract long addPlotLibrary(String name);

    /**
     * 移除一个索引的图库
     *
     * @param index 移除的索引
     */
    public abstract void removePlotLibrary(long index);

    /**
     * 设置当前编辑的标号符号
     *
     * @param symbolGroupId 库的索引
     * @param symbolId 符号的ID
     */
    public abstract void setPlotSymbol(long symbolGroupId, long symbolId);

    /**
     * Default reports zero; only a subclass that overrides it can return another count.
     */
    public int getDynCount() {
        return 0;
    }

}
