/*
 * Carries a list of recognition results plus an operater string. Each row is an OcrResult pairing
 * a type string and an image address with an ORCBaseModel result. Neither class validates or
 * copies anything, so the list passed to setRows is the same list getRows returns.
 */
package com.fenvonia.trucpal.entity;

import java.util.List;

/**
 * @FileName: AW_OCRResultModelEntity
 * @Description: OCR识别内容接收实体模型
 */
public class AW_OCRResultModelEntity {

    //识别结果的列表
    private List<OcrResult> rows;

    private String operater;

    /**
     * Returns null if setRows was never called, so callers iterating the rows must check first.
     */
    public List<OcrResult> getRows() {
        return rows;
    }

    public void setRows(List<OcrResult> rows) {
        this.rows = rows;
    }

    public String getOperater() {
        return operater;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }


    /**
     * @FileName: OcrResult
     * @Description: 识别结果的详情描述
     */
    public static class OcrResult {

        //识别类型
        private String type;

        //识别结果
        private ORCBaseModel result;

        //识别图片地址
        private String imageUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
        public ORCBaseModel getResult() {
            return result;
        }

        public void setResult(ORCBaseModel result) {
            this.result = result;
        }

    }

}
