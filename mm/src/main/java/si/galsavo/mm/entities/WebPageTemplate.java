/*
 * Persists a web page template in WEBPAGETEMPLATE. It holds a name, a type id, a location, a main
 * value, large content, CSS and JS bodies, three Y/N flags and a text show type code. As a
 * ValueNameRetrievable it exposes its id as the value and its name as the internal description.
 * FormProperties on the getters declare the edit fields. Content is exposed through two getters
 * with different field types.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "WEBPAGETEMPLATE")
public class WebPageTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idWebPageTemplate;

	/**
	 * Mapped to the column X_NAME rather than NAME.
	 */
	@Column(name = "X_NAME")
	private String name;

	/**
	 * Mapped to the column X_TYPE. It holds the id of an NnwebPageTemplateType row.
	 */
	@Column(name = "X_TYPE")
	private Long type;

	private Long nnlocationId;

	private String mainValue;

	@Lob
	private String content;

	@Lob
	private String css;

	@Lob
	private String js;

	private String active;

	private String nativeComponent;

	private String removeAppCss;

	@Column(name = "TEXTSHOWTYPE", length = 4000)
	private String textShowType;

	/**
	 * Returns idWebPageTemplate, so any lookup through ValueNameRetrievable matches on the
	 * generated id.
	 */
	public Object getValue() {
		return getIdWebPageTemplate();
	}

	public String getInternalDesc() {
		return name;
	}

	/**
	 * True while the database has not yet assigned an id.
	 */
	public boolean isNewEntry() {
		return getIdWebPageTemplate() == null;
	}

	public Long getIdWebPageTemplate() {
		return idWebPageTemplate;
	}

	public void setIdWebPageTemplate(Long idWebPageTemplate) {
		this.idWebPageTemplate = idWebPageTemplate;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnwebPageTemplateType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "MAIN_VALUE_NS")
	public String getMainValue() {
		return mainValue;
	}

	public void setMainValue(String mainValue) {
		this.mainValue = mainValue;
	}

	/**
	 * Declared as a rich text area. getContentPlain below reads the same field as a plain text
	 * area.
	 */
	@FormProperties(captionKey = "CONTENT_NS", fieldType = FieldType.RICH_TEXT_AREA)
	public String getContent() {
		return content;
	}

	/**
	 * Backed by the same content field. There is no setContentPlain, so content is written only
	 * through setContent.
	 */
	@FormProperties(captionKey = "CONTENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getContentPlain() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@FormProperties(captionKey = "CSS_NS", fieldType = FieldType.TEXT_AREA)
	public String getCss() {
		return css;
	}

	public void setCss(String css) {
		this.css = css;
	}

	@FormProperties(captionKey = "JS_NS", fieldType = FieldType.TEXT_AREA)
	public String getJs() {
		return js;
	}

	public void setJs(String js) {
		this.js = js;
	}

	/**
	 * Each of the three flag getters maps a checkbox to the strings "Y" and "N".
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "NATIVE_COMPONENT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getNativeComponent() {
		return nativeComponent;
	}

	public void setNativeComponent(String nativeComponent) {
		this.nativeComponent = nativeComponent;
	}

	@FormProperties(captionKey = "REMOVE_APP_CSS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getRemoveAppCss() {
		return removeAppCss;
	}

	public void setRemoveAppCss(String removeAppCss) {
		this.removeAppCss = removeAppCss;
	}

	/**
	 * The combo box is matched on the value property of NameValueData beans, and the stored code
	 * can be up to 4000 characters.
	 */
	@FormProperties(captionKey = "TEXT_SHOW_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTextShowType() {
		return textShowType;
	}

	public void setTextShowType(String textShowType) {
		this.textShowType = textShowType;
	}
}
