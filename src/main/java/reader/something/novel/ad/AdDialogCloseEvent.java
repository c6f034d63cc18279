package reader.something.novel.ad;

/**
 * 广告弹窗关闭
 */
public class AdDialogCloseEvent {

}
