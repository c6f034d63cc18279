/*
 * Quiz question persisted with LitePal and passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the same ten fields in the same order. The type
 * helpers classify the question from Type and from which answer slots are filled.
 */
package reader.something.novel.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

public class QueEntity extends LitePalSupport implements Parcelable {
    public int ID;//id
    public String title;//标题
    public String img;//图片
    public String Question;//题目
    public String An1, An2, An3, An4;// 选择

    public int Type;//题目类型 2 单选 , 3 多选

    public String AnswerTrue;//正确答案

    /**
     * Leaves Type at its default 0, so isSingle and isMulti both return false until Type is set.
     */
    public QueEntity(int ID, String title, String img, String question, String an1, String an2,
                     String an3, String an4, String answerTrue) {
        this.ID = ID;
        this.title = title;
        this.img = img;
        Question = question;
        An1 = an1;
        An2 = an2;
        An3 = an3;
        An4 = an4;
        AnswerTrue = answerTrue;
    }

    public String getAnswerTrue() {
        return AnswerTrue;
    }

    public void setAnswerTrue(String answerTrue) {
        AnswerTrue = answerTrue;
    }

    /**
     * Reads must mirror writeToParcel field for field. For example, inserting a string before Type
     * on only one side would make Type and every later field read the wrong data.
     */
    protected QueEntity(Parcel in) {
        ID = in.readInt();
        title = in.readString();
        img = in.readString();
        Question = in.readString();
        An1 = in.readString();
        An2 = in.readString();
        An3 = in.readString();
        An4 = in.readString();
        Type = in.readInt();
        AnswerTrue = in.readString();
    }

    public static final Creator<QueEntity> CREATOR = new Creator<QueEntity>() {
        @Override
        public QueEntity createFromParcel(Parcel in) {
            return new QueEntity(in);
        }

        @Override
        public QueEntity[] newArray(int size) {
            return new QueEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(Question);
        dest.writeString(An1);
        dest.writeString(An2);
        dest.writeString(An3);
        dest.writeString(An4);
        dest.writeInt(Type);
        dest.writeString(AnswerTrue);
    }

    /**
     * 判断题
     */
    public boolean isJudge() {
        // True when both the third and fourth options are null or empty; for example, An3 = null
        // and An4 = "" gives true. It ignores Type, so a question can count as judge and as single
        // at once.
        return TextUtils.isEmpty(An3) && TextUtils.isEmpty(An4);
    }

    /**
     * 单选
     */
    public boolean isSingle() {
        return 2 == Type;
    }

    /**
     * 多选
     */
    public boolean isMulti() {
        return 3 == Type;
    }
}
