/*
 * Declares integer constants in two families: int fields with small values, and int arrays of
 * larger values under separate group names. The class itself reads none of them. The attrSlot
 * fields C through Z and then BigA take the values 0 through 24 in order. attrGroupB holds exactly
 * 25 entries, so each of those values is a valid position in it.
 */
package type.resources;

public final class AttrIds {
    /**
     * At 24, attrSlotBigA is the last position in the 25-entry attrGroupB.
     */
    public static final int attrSlotBigA = 24;
    public static final int attrSlotBigC = 0;
    public static final int attrSlotBigD = 1;
    public static final int attrSlotBigE = 2;
    /**
     * attrSlotA equals attrSlotE (both 2), so it does not start the alphabetical run at 0.
     */
    public static final int attrSlotA = 2;
    /**
     * The keyword-named fields range from 0 to 15, and many share a value. For example, attrIf,
     * attrGoto and attrSuper are all 0, so a value does not identify a single field.
     */
    public static final int attrAbstract = 11;
    public static final int attrBreak = 2;
    public static final int attrSlotC = 0;
    public static final int attrCase = 1;
    public static final int attrCatch = 3;
    public static final int attrConst = 0;
    public static final int attrContinue = 12;
    public static final int attrSlotD = 1;
    public static final int attrDefault = 6;
    public static final int attrSlotE = 2;
    public static final int attrExtends = 7;
    public static final int attrSlotF = 3;
    public static final int attrFinally = 8;
    public static final int attrFor = 5;
    public static final int attrSlotG = 4;
    public static final int attrGoto = 0;
    public static final int attrSlotH = 5;
    public static final int attrSlotI = 6;
    public static final int attrIf = 0;
    public static final int attrIn = 3;
    public static final int attrInstanceOf = 0;
    /**
     * At 15, attrInterface is the largest keyword-named value and equals the last position in the
     * 16-entry attrGroupImport.
     */
    public static final int attrInterface = 15;
    public static final int attrSlotJ = 7;
    public static final int attrSlotK = 8;
    public static final int attrKeyOf = 4;
    public static final int attrSlotL = 9;
    public static final int attrSlotM = 10;
    public static final int attrSlotN = 11;
    public static final int attrNative = 0;
    public static final int attrSlotO = 12;
    public static final int attrSlotP = 13;
    public static final int attrPackage = 9;
    public static final int attrPrivate = 10;
    public static final int attrPublic = 1;
    public static final int attrSlotQ = 14;
    public static final int attrSlotR = 15;
    public static final int attrReturn = 2;
    public static final int attrSlotS = 16;
    public static final int attrStatic = 3;
    public static final int attrStrictfp = 13;
    public static final int attrSuper = 0;
    public static final int attrSwitch = 4;
    public static final int attrSynchronized = 1;
    public static final int attrSlotT = 17;
    public static final int attrThis = 1;
    public static final int attrThrow = 1;
    public static final int attrThrows = 5;
    public static final int attrTransient = 0;
    public static final int attrTry = 0;
    public static final int attrType = 1;
    public static final int attrTypeOf = 2;
    public static final int attrSlotU = 18;
    public static final int attrSlotV = 19;
    public static final int attrVolatile = 14;
    public static final int attrSlotW = 20;
    public static final int attrWhile = 2;
    public static final int attrSlotX = 21;
    public static final int attrSlotY = 22;
    public static final int attrSlotZ = 23;
    /**
     * The value 2130903236 appears both here and in attrGroupImplements.
     */
    public static final int[] attrGroupDo = {16842964, 16843919, 16844096, 2130903236, 2130903243, 2130903383};
    public static final int[] attrGroupNew = {2130903381, 2130903382};
    public static final int[] attrGroupElse = {2130903098, 2130903099, 2130903101, 2130903102};
    public static final int[] attrGroupClass = {2130903097};
    public static final int[] attrGroupFinal = {16843017, 16843264, 2130903275};
    /**
     * Sixteen entries, so positions 0 through 15 are valid.
     */
    public static final int[] attrGroupImport = {16843191, 16843192, 16843193, 16843194, 2130903092, 2130903093, 2130903206, 2130903292, 2130903294, 2130903295, 2130903296, 2130903298, 2130903299, 2130903443, 2130903477, 2130903478};
    public static final int[] attrGroupProtected = {2130903100};
    public static final int[] attrGroupImplements = {16843039, 2130903236, 2130903405};
    /**
     * The run from 2130903490 to 2130903511 is unbroken, then 2130903512 is skipped before the
     * last three entries.
     */
    public static final int[] attrGroupB = {2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903513, 2130903514, 2130903515};
    public static final int[] attrGroupBB = {16842804, 2130903238, 2130903239};
}
