/*
 * Describes one questionnaire as a JPA entity mapped to QUESTIONNAIRE. It holds the
 * questionnaire's location, type, name and code, the templates and print module it points to, its
 * language, view size, duplicate-check settings and several Y/N flags. Getter annotations drive
 * generic table and form screens: columns are listed by position from 10 to 230 with the id
 * hidden, reference ids become combo boxes over the named bean classes, and the Y/N strings become
 * check boxes. Six transient booleans are never stored and only carry options in memory.
 * getQuestionnaireType resolves the stored type string into a QuestionnaireType.Type constant.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "QUESTIONNAIRE")
public class Questionnaire implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * The transient flags from here down are not columns. The persistence provider never fills
	 * them, so every loaded entity starts with all six set to false until a caller sets them.
	 */
	@Transient
	private boolean locationCanBeEmpty;

	@Transient
	private boolean languageCodeCanBeEmpty;

	@Transient
	private boolean filterQuestionnairesWithAnswers;

	@Transient
	private boolean companyManagement;

	@Transient
	private boolean statusManagement;

	@Transient
	private boolean deletePossible;

	/**
	 * Holds the selected Nnlocation id, and the form combo binds to that bean's id property.
	 * Nothing in this class checks this value against the transient locationCanBeEmpty flag.
	 */
	private Long nnlocationId;

	/**
	 * Stored in column X_TYPE. It holds a QuestionnaireType id string, which getQuestionnaireType
	 * maps to the enum.
	 */
	@Column(name = "X_TYPE")
	private String type;

	@Column(name = "X_NAME")
	private String name;

	private String code;

	/**
	 * A Y/N flag: checkBoxTrueAndFalseValue makes the form write "Y" when the box is ticked and
	 * "N" when it is cleared. The same mapping is declared for portal, portalLoginScreen,
	 * portalMainScreen, userLog and manualOwnerBoatInsert, and a null in any of them is neither
	 * value.
	 */
	private String act;

	/**
	 * Both web page template ids use the WebPageTemplate combo keyed by its idWebPageTemplate
	 * property. The two fields therefore pick from the same list and may hold the same id.
	 */
	private Long idWebPageTemplate;

	private Long idWebPageTemplateSuccess;

	private Long idEmailTemplate;

	private Long idPrintModule;

	/**
	 * Kept as free text; nothing in this class parses or validates it.
	 */
	private String expiryPeriod;

	private String languageCode;

	private Integer viewWidth;

	private Integer viewHeight;

	/**
	 * Both duplicate-check ids pick from the DuplicateCheck combo through its idDuplicateCheck
	 * property, one for owners and one for boats. Either may be null.
	 */
	private Long idDuplicateCheckOwner;

	private Long idDuplicateCheckBoat;

	private String header;

	private String footer;

	private String portal;

	private String portalLoginScreen;

	private String portalMainScreen;

	private String userLog;

	private String manualOwnerBoatInsert;

	/**
	 * Maps the stored type string through Type.fromCode on every call. A null or unrecognised
	 * value gives null, so callers must check the result before using the constant.
	 */
	public QuestionnaireType.Type getQuestionnaireType() {
		return QuestionnaireType.Type.fromCode(type);
	}

	public Object getValue() {
		return getId();
	}

	/**
	 * Returns the same field as getName.
	 */
	public String getInternalDesc() {
		return name;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	/**
	 * Returns the same field as isLocationCanBeEmpty. Both accessors must stay in step if the
	 * field changes.
	 */
	public boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public boolean isLanguageCodeCanBeEmpty() {
		return languageCodeCanBeEmpty;
	}

	public void setLanguageCodeCanBeEmpty(boolean languageCodeCanBeEmpty) {
		this.languageCodeCanBeEmpty = languageCodeCanBeEmpty;
	}

	public boolean isFilterQuestionnairesWithAnswers() {
		return filterQuestionnairesWithAnswers;
	}

	public void setFilterQuestionnairesWithAnswers(boolean filterQuestionnairesWithAnswers) {
		this.filterQuestionnairesWithAnswers = filterQuestionnairesWithAnswers;
	}

	public boolean isCompanyManagement() {
		return companyManagement;
	}

	public void setCompanyManagement(boolean companyManagement) {
		this.companyManagement = companyManagement;
	}

	public boolean isStatusManagement() {
		return statusManagement;
	}

	public void setStatusManagement(boolean statusManagement) {
		this.statusManagement = statusManagement;
	}

	public boolean isDeletePossible() {
		return deletePossible;
	}

	public void setDeletePossible(boolean deletePossible) {
		this.deletePossible = deletePossible;
	}

	@TableProperties(captionKey = "LOCATION_NS", position = 20)
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * The combo stores the chosen QuestionnaireType row's id here. getQuestionnaireType only finds
	 * a constant when that id matches a Type code exactly, including case.
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 30)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = QuestionnaireType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "NAME_NS", position = 40)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "CODE_NS", position = 50)
	@FormProperties(captionKey = "CODE_NS")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 60)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * Table positions step by 10, which leaves gaps so a new column can be placed between two
	 * neighbours without renumbering the rest.
	 */
	@TableProperties(captionKey = "WEB_PAGE_TEMPLATE_NS", position = 70)
	@FormProperties(captionKey = "WEB_PAGE_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = WebPageTemplate.class, beanIdClass = Long.class, beanPropertyId = "idWebPageTemplate")
	public Long getIdWebPageTemplate() {
		return idWebPageTemplate;
	}

	public void setIdWebPageTemplate(Long idWebPageTemplate) {
		this.idWebPageTemplate = idWebPageTemplate;
	}

	@TableProperties(captionKey = "WEB_PAGE_TEMPLATE_SUCCESS_NS", position = 80)
	@FormProperties(captionKey = "WEB_PAGE_TEMPLATE_SUCCESS_NS", fieldType = FieldType.COMBO_BOX, beanClass = WebPageTemplate.class, beanIdClass = Long.class, beanPropertyId = "idWebPageTemplate")
	public Long getIdWebPageTemplateSuccess() {
		return idWebPageTemplateSuccess;
	}

	public void setIdWebPageTemplateSuccess(Long idWebPageTemplateSuccess) {
		this.idWebPageTemplateSuccess = idWebPageTemplateSuccess;
	}

	@TableProperties(captionKey = "EMAIL_TEMPLATE_NS", position = 90)
	@FormProperties(captionKey = "EMAIL_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VEmailTemplate.class, beanIdClass = Long.class, beanPropertyId = "idEmailTemplate")
	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	@TableProperties(captionKey = "PRINT_MODULE_NS", position = 100)
	@FormProperties(captionKey = "PRINT_MODULE_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrintModuli.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdPrintModule() {
		return idPrintModule;
	}

	public void setIdPrintModule(Long idPrintModule) {
		this.idPrintModule = idPrintModule;
	}

	@TableProperties(captionKey = "EXPIRY_PERIOD_NS", position = 110)
	@FormProperties(captionKey = "EXPIRY_PERIOD_NS")
	public String getExpiryPeriod() {
		return expiryPeriod;
	}

	public void setExpiryPeriod(String expiryPeriod) {
		this.expiryPeriod = expiryPeriod;
	}

	/**
	 * The language code string is chosen from PrevodJeziki by its id property. The transient
	 * languageCodeCanBeEmpty flag is not consulted anywhere in this class.
	 */
	@TableProperties(captionKey = "LANGUAGE_CODE_NS", position = 120)
	@FormProperties(captionKey = "LANGUAGE_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * Entered as numbers. Width and height use the Integer wrapper, so either can stay null when
	 * left blank.
	 */
	@TableProperties(captionKey = "VIEW_WIDTH_NS", position = 130)
	@FormProperties(captionKey = "VIEW_WIDTH_NS", inputType = InputType.NUMBER)
	public Integer getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(Integer viewWidth) {
		this.viewWidth = viewWidth;
	}

	@TableProperties(captionKey = "VIEW_HEIGHT_NS", position = 140)
	@FormProperties(captionKey = "VIEW_HEIGHT_NS", inputType = InputType.NUMBER)
	public Integer getViewHeight() {
		return viewHeight;
	}

	public void setViewHeight(Integer viewHeight) {
		this.viewHeight = viewHeight;
	}

	@TableProperties(captionKey = "DUPLICATE_CHECK_OWNER_NS", position = 150)
	@FormProperties(captionKey = "DUPLICATE_CHECK_OWNER_NS", fieldType = FieldType.COMBO_BOX, beanClass = DuplicateCheck.class, beanIdClass = Long.class, beanPropertyId = "idDuplicateCheck")
	public Long getIdDuplicateCheckOwner() {
		return idDuplicateCheckOwner;
	}

	public void setIdDuplicateCheckOwner(Long idDuplicateCheckOwner) {
		this.idDuplicateCheckOwner = idDuplicateCheckOwner;
	}

	@TableProperties(captionKey = "DUPLICATE_CHECK_BOAT_NS", position = 160)
	@FormProperties(captionKey = "DUPLICATE_CHECK_BOAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = DuplicateCheck.class, beanIdClass = Long.class, beanPropertyId = "idDuplicateCheck")
	public Long getIdDuplicateCheckBoat() {
		return idDuplicateCheckBoat;
	}

	public void setIdDuplicateCheckBoat(Long idDuplicateCheckBoat) {
		this.idDuplicateCheckBoat = idDuplicateCheckBoat;
	}

	@TableProperties(captionKey = "HEADER_NS", position = 170)
	@FormProperties(captionKey = "HEADER_NS")
	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	@TableProperties(captionKey = "FOOTER_NS", position = 180)
	@FormProperties(captionKey = "FOOTER_NS")
	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	@TableProperties(captionKey = "PORTAL_NS", position = 190)
	@FormProperties(captionKey = "PORTAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	@TableProperties(captionKey = "PORTAL_LOGIN_SCREEN_NS", position = 200)
	@FormProperties(captionKey = "PORTAL_LOGIN_SCREEN_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPortalLoginScreen() {
		return portalLoginScreen;
	}

	public void setPortalLoginScreen(String portalLoginScreen) {
		this.portalLoginScreen = portalLoginScreen;
	}

	@TableProperties(captionKey = "PORTAL_MAIN_SCREEN_NS", position = 210)
	@FormProperties(captionKey = "PORTAL_MAIN_SCREEN_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPortalMainScreen() {
		return portalMainScreen;
	}

	public void setPortalMainScreen(String portalMainScreen) {
		this.portalMainScreen = portalMainScreen;
	}

	@TableProperties(captionKey = "USER_LOG_NS", position = 220)
	@FormProperties(captionKey = "USER_LOG_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getUserLog() {
		return userLog;
	}

	public void setUserLog(String userLog) {
		this.userLog = userLog;
	}

	@TableProperties(captionKey = "MANUAL_OWNER_BOAT_INSERT_NS", position = 230)
	@FormProperties(captionKey = "MANUAL_OWNER_BOAT_INSERT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getManualOwnerBoatInsert() {
		return manualOwnerBoatInsert;
	}

	public void setManualOwnerBoatInsert(String manualOwnerBoatInsert) {
		this.manualOwnerBoatInsert = manualOwnerBoatInsert;
	}
}
