/*
 * Simpler policy response shape with public fields: code, msg and a nested Obj carrying only
 * privContent.
 */
package reader.something.novel.entity;

public class PolicyModel {
    public static final int ERRORCODE = 0;// 请求失败
    public static final int USEREXISTCODE = 1;
    public static final int SUCCESSCODE = 200;// 请求成功

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
