/*
 * Holds the quiz content as code. Four static factory methods each build and return a new
 * ArrayList of QueEntity objects for one novel category, filled from string literals in a fixed
 * order. No state is shared between the methods or between calls, so they can be called in any
 * order. A caller may add to, remove from or reorder its list without affecting later calls. Every
 * QueEntity is built with the same argument order: a number, a category label, an image URL, the
 * question, four option texts and an answer letter.
 */
package reader.something.novel.quiz;

import java.util.ArrayList;
import java.util.List;

import reader.something.novel.entity.QueEntity;

/**
 * @description ：各分类的题目列表
 */
public class QuestionBank {

    /**
     * Builds five entries numbered 1 to 5, all carrying the same category label. The numbering
     * restarts at 1 in each method, so a number identifies an entry only together with its
     * category.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static List<QueEntity> getTimeTravelQuestions() {
        List<QueEntity> queEntityList = new ArrayList<>();
        // Each entry has exactly four option strings before its answer letter. Across all four
        // methods that letter is always one of A, B, C or D.
        QueEntity queEntity1 = new QueEntity(1, "穿越小说", "http://www.gf521.com/d/file/2022-10-17/606bedfdeccf95259022819d6c92a5da.jpg", "《赘婿》中描述错误的是？", "是一部历史穿越小说", "宁毅穿越到武朝", "以宋朝为历史背景", "作者是唐家山少", "C");
        queEntityList.add(queEntity1);
        QueEntity queEntity2 = new QueEntity(2, "穿越小说", "http://www.gf521.com/d/file/2022-10-17/8b7e9fcbd75d912f6626fb9b1e5b14ad.jpg", "《枭臣》的作者是？", "三戒大师", "更俗", "榴弹怕水", "阿越", "B");
        queEntityList.add(queEntity2);
        QueEntity queEntity3 = new QueEntity(3, "穿越小说", "http://www.gf521.com/d/file/2022-10-17/a8c6abb4b2be3ea6a3968b666e3d897c.jpg", "下面哪一部小说不是穿越剧", "《官居一品》", "《上品寒士》", "《唐砖》", "《九鼎记》", "D");
        queEntityList.add(queEntity3);
        QueEntity queEntity4 = new QueEntity(4, "穿越小说", "http://www.gf521.com/d/file/2022-10-17/fa03c5785e26d7d6e7064b1e37510289.jpg", "《宰执天下》中的主角是因为什么原因穿越的？", "因为一次空难", "施法穿越", "因为车祸穿越", "在梦里穿越", "A");
        queEntityList.add(queEntity4);
        QueEntity queEntity5 = new QueEntity(5, "穿越小说", "http://www.gf521.com/d/file/2022-10-17/494462e5daa2bfcd4b7a55636fec370a.jpg", "《宋时归》中主角穿越的朝代是？", "宋朝", "唐朝", "明朝", "三国时期", "A");
        queEntityList.add(queEntity5);
        // Entries come back in insertion order, so index 0 holds number 1 and index 4 holds number
        // 5.
        return queEntityList;
    }

    /**
     * Follows the time-travel pattern: five entries numbered 1 to 5 under one category label, with
     * each constructor argument on its own line.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static List<QueEntity> getFantasyQuestions() {
        List<QueEntity> queEntityList = new ArrayList<>();
        QueEntity queEntity1 = new QueEntity(1,
                "玄幻小说",
                "https://bookcover.yuewen.com/qdbimg/349573/1035150893/180",
                "《吞噬星空中的俗人》的作者是谁？",
                "沐鸣喔",
                "无忧1无怖",
                "菠萝绝不是凤梨",
                "龇牙的蜗牛",
                "A");
        queEntityList.add(queEntity1);
        QueEntity queEntity2 = new QueEntity(2,
                "玄幻小说",
                "https://bookcover.yuewen.com/qdbimg/349573/1029006481/180",
                "关于《不科学御兽》描述错误的是？",
                "这是一个以御兽为主流的异世界",
                "剑皆可作为宠兽",
                "契约、培养，御使它们的人类，则被统称为御兽师",
                "秦澈成为了大周皇朝",
                "D");
        queEntityList.add(queEntity2);
        QueEntity queEntity3 = new QueEntity(3,
                "玄幻小说",
                "https://qidian.qpic.cn/qdbimg/349573/1031794030/150",
                "哪部作品不是狐尾的笔写的？",
                "《道诡异仙》",
                "《太吾传人响当当》",
                "《诡秘地海》",
                "《精灵掌门人》",
                "D");
        queEntityList.add(queEntity3);
        QueEntity queEntity4 = new QueEntity(4,
                "玄幻小说",
                "https://bookcover.yuewen.com/qdbimg/349573/3546912/180",
                "关于《万古神帝》描述错误的是？",
                "作者是：飞天鱼",
                "天地初开，太古混乱",
                "张若尘是炎亲王的独子",
                "张若尘自逆境中崛起",
                "C");
        queEntityList.add(queEntity4);
        QueEntity queEntity5 = new QueEntity(5,
                "玄幻小说",
                "https://bookcover.yuewen.com/qdbimg/349573/1010868264/180",
                "《诡秘之主》的作者是？",
                "爱潜水的乌贼",
                "新丰",
                "轻泉流响",
                "唐家三少",
                "A");
        queEntityList.add(queEntity5);
        return queEntityList;
    }

    /**
     * Unlike the other three methods, this one builds only four entries, numbered 1 to 4. Callers
     * must not assume every category list has five items.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static List<QueEntity> getSpiritQuestions() {
        List<QueEntity> queEntityList = new ArrayList<>();
        QueEntity queEntity1 = new QueEntity(1,
                "灵异小说",
                "https://i-1.phbang.cn/2022/0508/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/c11e2a03b4464ef7a139ec3e0371535d.jpeg",
                "下面哪部小说不是灵异小说？",
                "怨气撞铃",
                "十四年猎鬼人",
                "我就是神！",
                "驱魔人",
                "C");
        queEntityList.add(queEntity1);
        QueEntity queEntity2 = new QueEntity(2,
                "灵异小说",
                "https://i-1.phbang.cn/2022/0508/W3dtOjEucG5nLHI6MTMsYjoxM10oNjAweCk=/393098c2d29b47ab97fefa697e7cff46.jpeg",
                "《阴气撩人：鬼夫夜来》的作者是？",
                "孤岛亡鱼",
                "萧何",
                "江南沐雨",
                "浅夏夜空",
                "A");
        queEntityList.add(queEntity2);
        QueEntity queEntity3 = new QueEntity(3,
                "灵异小说",
                "http://www.52qixiang.com/uploads/allimg/220526/23154K511-3.jpg",
                "关于《茅山后裔》描述正确的是？",
                "是一部文笔幽默诙谐的小说",
                "主角是龙狮山传人的张泽凯",
                "一场诡异的招魂游戏",
                "讲述的是一个大学生的故事",
                "A");
        queEntityList.add(queEntity3);
        QueEntity queEntity4 = new QueEntity(4,
                "灵异小说",
                "http://img.pinsuu.com/fengmian/dds112936366js.jpg",
                "关于《再世医圣》描述错误的是？",
                "男主是江逸",
                "女主是沈甜",
                "作者是一壶浊酒 ",
                "未完结",
                "D");
        queEntityList.add(queEntity4);
        // Valid indexes into this list are 0 to 3. Index 4 throws IndexOutOfBoundsException here,
        // while the other three lists accept it.
        return queEntityList;
    }

    /**
     * Builds five entries numbered 1 to 5. The first entry puts one argument per line and the rest
     * fit on single lines, but all use the same argument order.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static List<QueEntity> getUrbanQuestions() {
        List<QueEntity> queEntityList = new ArrayList<>();
        QueEntity queEntity1 = new QueEntity(
                1,
                "都市小说",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.qtfm.cn%2Fchannel%2F2019%2F05%2F15%2F3acb6c50195fd541094e517e2bcf998a.jpg%21400&refer=http%3A%2F%2Fpic.qtfm.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1669207134&t=d99873def1dd0052634f7b55992a53e5",
                "《最强狂兵》描述错误的是？",
                "作者烈焰滔滔",
                "是一部结合都市生活与谍战特工的小说",
                "主角是武林中最年轻的武学宗师",
                "入选第三届“橙瓜网络文学奖”百强作品",
                "C");
        queEntityList.add(queEntity1);
        QueEntity queEntity2 = new QueEntity(2, "都市小说", "https://img2.baidu.com/it/u=2518279163,3614521989&fm=253&fmt=auto&app=138&f=JPG?w=371&h=500", "《大王饶命》的作者是？", "柳下挥", "会说话的肘子", "关中老人", "常书欣", "B");
        queEntityList.add(queEntity2);
        QueEntity queEntity3 = new QueEntity(3, "都市小说", "https://img.18183.com/uploads/allimg/220607/437-22060GP205.jpg", "关于《余罪》中描述错误的是？", "作家常书欣所著的都市类小说", "小说主角是个卧底", "小说主角是个警校学生", "小说主角是个警官", "D");
        queEntityList.add(queEntity3);
        QueEntity queEntity4 = new QueEntity(4, "都市小说", "https://img.18183.com/uploads/allimg/220607/437-22060GP204-51.jpg", "《校花的贴身高手》的作者是？", "丁墨", "鱼人二代", "打眼", "顾漫", "B");
        queEntityList.add(queEntity4);
        QueEntity queEntity5 = new QueEntity(5, "都市小说", "https://img.18183.com/uploads/allimg/220607/437-22060GP202.jpg", "《官道无疆》的作者是？", "瑞根", "浪荡邪少", "尝谕", "张君宝", "A");
        queEntityList.add(queEntity5);
        // A caller picking a question at random can pass 0 and size() to nextIntInRange. For this
        // list that is nextIntInRange(0, 5), giving nextInt(5) + 0, an index from 0 to 4.
        return queEntityList;
    }


}
