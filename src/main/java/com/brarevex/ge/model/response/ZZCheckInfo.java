/*
 * Holds the Strings inspectContent and inspectContentResult and a List of String photos; each
 * getter returns and each setter stores the reference as is, without copying. TaskListBean has
 * fields with the same three names, typed there as Object.
 */
package com.brarevex.ge.model.response;

import java.util.List;

public class ZZCheckInfo {

    private String inspectContent;
    private String inspectContentResult;
    private List<String> inspectContentPhoto;

    public String getInspectContent() {
        return inspectContent;
    }

    public List<String> getInspectContentPhoto() {
        return inspectContentPhoto;
    }

    public String getInspectContentResult() {
        return inspectContentResult;
    }

    public void setInspectContent(String inspectContent) {
        this.inspectContent = inspectContent;
    }

    public void setInspectContentPhoto(List<String> inspectContentPhoto) {
        this.inspectContentPhoto = inspectContentPhoto;
    }

    public void setInspectContentResult(String inspectContentResult) {
        this.inspectContentResult = inspectContentResult;
    }
}
