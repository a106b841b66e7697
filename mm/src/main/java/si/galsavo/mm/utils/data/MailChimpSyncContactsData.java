/*
 * Holds the choices for syncing contacts to Mailchimp. An audience and an existing tag are picked
 * from combo boxes of NameValueData, a check box asks for a new tag, and a text field holds the
 * new tag's name.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

public class MailChimpSyncContactsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String audienceId;
	private String tagName;
	/**
	 * Starts as Boolean.FALSE so the check box reads as unchecked rather than null on a new
	 * instance. A setter can still set it to null.
	 */
	private Boolean createNewTag = Boolean.FALSE;
	private String newTagName;

	@FormProperties(captionKey = "AUDIENCE_ID", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAudienceId() {
		return audienceId;
	}

	public void setAudienceId(String audienceId) {
		this.audienceId = audienceId;
	}

	@FormProperties(captionKey = "TAG_NAME", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@FormProperties(captionKey = "CREATE_NEW_TAG", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateNewTag() {
		return createNewTag;
	}

	public void setCreateNewTag(Boolean createNewTag) {
		this.createNewTag = createNewTag;
	}

	/**
	 * newTagName and tagName are independent, and nothing here clears one when createNewTag
	 * changes.
	 */
	@FormProperties(captionKey = "NEW_TAG_NAME")
	public String getNewTagName() {
		return newTagName;
	}

	public void setNewTagName(String newTagName) {
		this.newTagName = newTagName;
	}
}
