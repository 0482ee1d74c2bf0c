package cn.velvinor.order;

// Order type codes.
public class OrderTypes {
    /**
     * Numeric order type codes.
     */
    public static int TYPE_0 = 0;
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public static int TYPE_5 = 5;
    public static int TYPE_6 = 6;
    public static int TYPE_7 = 7;
    public static int TYPE_8 = 8;
    /**
     * Order kinds an OrderOperate is given by setType: one chapter alone, or the section holding it.
     */
    public static int TYPE_SINGLE_CHAPTER = TYPE_1;
    public static int TYPE_SINGLE_SECTION = TYPE_2;
}
