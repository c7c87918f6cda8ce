/*
 * Defines the map control's operating modes as fixed constants of a class-based enum. Each
 * constant carries an index and a second value, and the two are equal in every constant here. The
 * constructor is protected, so outside this package only subclasses can add modes.
 */
package com.torrerio.mapping;

public class Action extends com.torrerio.data.Enum {
    /**
     * Package-private; hands this constant to the inherited internalGetUGCValue and returns its
     * result.
     */
    int getUgcValue() {
        return internalGetUGCValue(this);
    }
    protected Action(int index, int ugcValue) {
        super(index, ugcValue);
    }

    public static final Action NULL = new Action(0, 0);

    public static final Action PAN = new Action(1, 1);

    /**
     * SELECT2 and SELECT share the values 8 and 8 but are separate objects, so code comparing with
     * == (as MeasureView does for its modes) tells them apart.
     */
    @Deprecated
    public static final Action SELECT2 = new Action(8, 8);

    public static final Action SELECT = new Action(8, 8);


    @Deprecated
    public static final Action SELECTCIRCLE = new Action(9, 9);

    @Deprecated
    public static final Action SELECTREGION = new Action(10, 10);

    @Deprecated
    public static final Action SELECTLINE = new Action(12, 12);

    public static final Action CREATEPOINT = new Action(16, 16);

    /**
     * Likewise CREATELINE matches CREATEPOLYLINE at 17, and CREATERECTANGLE, CREATEPOLYGON and
     * CREATE_CIRCLE_2P all use 27.
     */
    @Deprecated
    public static final Action CREATELINE = new Action(17, 17);

    public static final Action CREATEPOLYLINE = new Action(17, 17);

    @Deprecated
    public static final Action CREATERECTANGLE = new Action(27,27);

    public static final Action CREATEPOLYGON =new Action(27,27);

    @Deprecated
    public static final Action CREATE_CIRCLE_2P = new Action(27, 27);

    public static final Action VERTEXEDIT = new Action(54, 54);

    public static final Action VERTEXADD = new Action(55, 55);

    public static final Action VERTEXDELETE = new Action(56, 56);

    public static final Action DRAWLINE = new Action(100, 100);

    public static final Action DRAWPLOYGON = new Action(101, 101);

    public static final Action FREEDRAW = new Action(199, 199);

    public static final Action ERASE_REGION = new Action(201, 201);

    public static final Action SPLIT_BY_LINE = new Action(202, 202);

    public static final Action UNION_REGION = new Action(203, 203);

    public static final Action COMPOSE_REGION = new Action(204, 204);

    public static final Action SPLIT_HOLLOW_REGION = new Action(205, 205);

    public static final Action MOVE_GEOMETRY = new Action(301, 301);

    public static final Action SELECT_RECTANGLE = new Action(302, 302);

    public static final Action MEASURELENGTH = new Action(1001, 1001);

    public static final Action MEASUREAREA = new Action(1002, 1002);

    public static final Action CREATEPLOT = new Action(3000, 3000);

    public static final Action MEASUREANGLE=new Action(1003,1003);

}
