/*
 * Maps an EMAILATTACHMENTTEMPLATE row that ties an attachment definition to an email template
 * through idEmailTemplate. The row also holds an act flag, a name, content, a file reference, an
 * idFileData link and an extractFromArchive string. Getters carry captions and editors for list
 * and form views. A copy constructor and copy() duplicate every field, including the key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "EMAILATTACHMENTTEMPLATE")
public class EmailAttachmentTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idEmailAttachmentTemplate;
	private Long idEmailTemplate;
	private String act;
	private Long idFileData;
	/**
	 * This field is mapped to column X_NAME, not NAME.
	 */
	@Column(name = "X_NAME")
	private String name;
	private String content;
	private String fileReference;
	private String extractFromArchive;

	@TableProperties(captionKey = "ACT")
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdEmailAttachmentTemplate() {
		return idEmailAttachmentTemplate;
	}

	public void setIdEmailAttachmentTemplate(Long idEmailAttachmentTemplate) {
		this.idEmailAttachmentTemplate = idEmailAttachmentTemplate;
	}

	@TableProperties(captionKey = "ID_FILE_DATA")
	public Long getIdFileData() {
		return idFileData;
	}

	public void setIdFileData(Long idFileData) {
		this.idFileData = idFileData;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "CONTENT")
	@FormProperties(captionKey = "CONTENT")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@TableProperties(captionKey = "FILE_REFERENCE")
	@FormProperties(captionKey = "FILE_REFERENCE")
	public String getFileReference() {
		return fileReference;
	}

	public void setFileReference(String fileReference) {
		this.fileReference = fileReference;
	}

	@TableProperties(captionKey = "EXTRACT_FROM_ARCHIVE")
	@FormProperties(captionKey = "EXTRACT_FROM_ARCHIVE")
	public String getExtractFromArchive() {
		return extractFromArchive;
	}

	public void setExtractFromArchive(String extractFromArchive) {
		this.extractFromArchive = extractFromArchive;
	}

	public EmailAttachmentTemplate() {
	}

	/**
	 * Starts empty and then takes every field of o through copy, so a null o throws
	 * NullPointerException.
	 */
	public EmailAttachmentTemplate(EmailAttachmentTemplate o) {
		copy(o);
	}

	/**
	 * Overwrites all eight fields of this instance, key included, so afterwards this instance
	 * equals o whenever o has a key. Field values are shared by reference, not cloned.
	 */
	public void copy(EmailAttachmentTemplate o) {
		this.idEmailAttachmentTemplate = o.idEmailAttachmentTemplate;
		this.idEmailTemplate = o.idEmailTemplate;
		this.act = o.act;
		this.idFileData = o.idFileData;
		this.name = o.name;
		this.content = o.content;
		this.fileReference = o.fileReference;
		this.extractFromArchive = o.extractFromArchive;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof EmailAttachmentTemplate)) {
			return false;
		}
		// Two templates are equal only when both carry the same non-null key, so a copy of a saved
		// template equals its source.
		return idEmailAttachmentTemplate != null && idEmailAttachmentTemplate.equals(((EmailAttachmentTemplate) o).idEmailAttachmentTemplate);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}
}
