/*
 * Pairs an integer code with an untyped payload; both public fields stay mutable after
 * construction.
 */
package app.privacy;

public class CodedValue {
    public int code;
    public Object data;

    public CodedValue(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
