/*
 * Four int constants; three reuse AttrIds field names with different values.
 */
package type.resources;

public final class ResourceIds {
    public static final int attrDo = 2131755311;
    public static final int attrIf = 2131755474;
    public static final int attrType = 2131755482;
    public static final int attrTypeOf = 2131755489;
}
