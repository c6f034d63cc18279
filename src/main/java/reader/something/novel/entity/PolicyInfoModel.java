/*
 * Response wrapper holding a status code, a message and a nested PolicyInfoObjModel. Both msg and
 * obj start non-null, and toString prints all three, with obj in its own short form.
 */
package reader.something.novel.entity;

public final class PolicyInfoModel {

    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setObj(PolicyInfoObjModel policyInfoObjModel) {
        this.obj = policyInfoObjModel;
    }

    @Override
    public String toString() {
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ")";
    }
}
