/*
 * Holds one download record as a plain bean whose annotated fields map to the columns named in
 * each @Column, with id marked as the key column. Progress is kept two ways: an int percentage and
 * a pair of byte counts. getProgressF derives a one-decimal percentage from the byte counts when
 * the file length is known, and falls back to the int otherwise.
 */
package com.cyberia.game.util.xdownload;

import com.cyberia.game.xutils.db.annotation.Column;
import com.cyberia.game.xutils.db.annotation.Table;

import java.util.Locale;

/**
 * 一条下载记录，保存在 "download" 数据库的 download 表中；rowId 为游戏 id。
 */
@Table(name = "download")
public class DownloadInfo {

    public DownloadInfo() {
    }

    /**
     * The key column, marked isId in its annotation.
     */
    @Column(name = "id", isId = true)
    private long id;

    /**
     * A new record starts as NONE rather than null.
     */
    @Column(name = "state")
    private DownloadState state = DownloadState.NONE;

    @Column(name = "url")
    private String url;

    @Column(name = "label")
    private String label;

    @Column(name = "fileSavePath")
    private String fileSavePath;

    /**
     * Whole-number percentage, stored on its own. getProgressF uses it only when fileLength is not
     * positive.
     */
    @Column(name = "progress")
    private int progress;

    /**
     * Total length that getProgressF divides by; zero or negative is treated as unknown.
     */
    @Column(name = "fileLength")
    private long fileLength;

    @Column(name = "downloadLength")
    private long downloadLength;

    @Column(name = "autoResume")
    private boolean autoResume;

    @Column(name = "autoRename")
    private boolean autoRename;

    @Column(name = "rowId")
    private String rowId;

    @Column(name = "packageName")
    private String packageName;

    @Column(name = "iconPath")
    private String iconPath;

    @Column(name = "gameNameFu")
    private String gameNameFu;

    @Column(name = "game_intro")
    private String game_intro;

    /**
     * 下载管理列表中的勾选状态，不入库
     */
    private boolean choosed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 带一位小数的百分比，例如 "37.5"
     */
    public String getProgressF() {
        // An unknown length would otherwise mean dividing by zero, so the stored int is returned
        // without a decimal, e.g. "37".
        if (fileLength <= 0) {
            return String.valueOf(progress);
        }
        // Multiplying by 100f turns the sum into float arithmetic, so the result is not truncated.
        // Example: 3000 of 8000 gives 300000f / 8000 = 37.5, formatted as "37.5", or "37,5" in a
        // locale that uses a comma.
        return String.format(Locale.getDefault(), "%.1f", downloadLength * 100f / fileLength);
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getGameNameFu() {
        return gameNameFu;
    }

    public void setGameNameFu(String gameNameFu) {
        this.gameNameFu = gameNameFu;
    }

    public String getGame_intro() {
        return game_intro;
    }

    public void setGame_intro(String game_intro) {
        this.game_intro = game_intro;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
