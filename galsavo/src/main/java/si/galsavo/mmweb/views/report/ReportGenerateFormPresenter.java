/*
 * Builds a form for a report's parameters and turns what the user enters into a generated report
 * file. On construction it loads the report's parameters and fills in defaults. It then adds one
 * field per parameter, or a FROM/TO pair for range parameters: a combo box when the parameter has
 * a data source mapping, otherwise a text or date field chosen by data type. Event-bus handlers
 * react to confirm, cancel, context click, shortcut creation and send-by-email. Confirm and email
 * both read every field back into the shared parameter list, using the same component ids built at
 * creation. They then ask the report service for a file, which is previewed, downloaded or
 * attached to an email.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PorocilaPar;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mm.utils.data.ReportInfoData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.utils.base.FormFieldProperty;

public class ReportGenerateFormPresenter extends BasePresenter{

	/**
	 * Appended to the parameter id to name the two fields of a range parameter, e.g. id 42 gives
	 * "42_FROM" and "42_TO"; the same suffixes later pick which value is read or written.
	 */
	private static final String FROM_POSTFIX = "_FROM";
	private static final String TO_POSTFIX = "_TO";
	
	private ReportGenerateFormView view;
	private Porocila report;
	/**
	 * Loaded once in the constructor and used both to build the fields and to collect values; form
	 * input is written back into these same entities before each generation.
	 */
	private List<PorocilaPar> reportParameters;
	
	public ReportGenerateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReportGenerateFormView view, Porocila report) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.report = report;
		// Parameters must be loaded before init, because setting defaults and adding fields both
		// iterate over this list.
		reportParameters = getEjbProxy().getReport().getAllReportParameters(report.getIdPorocila());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before the view is initialised and the fields are added, so the
		// export type and parameter values they set appear as the initial field values.
		setDefaultFieldValues();
		view.init(report, getDataSourceMap());
		addOrReplaceComponents();
	}
	
	private String getViewCaption() {
		// English sessions use the internal description and others use the report title; a blank
		// result falls back to the REPORT_NS translation.
		String caption = getProxy().isEnglishLanguage() ? report.getInterniOpis() : report.getNaslovPor();
		return StringUtils.isNotBlank(caption) ? caption : getProxy().getTranslation("REPORT_NS");
	}
	
	private void setDefaultFieldValues() {
		if(StringUtils.isBlank(report.getDocumentExportType())) {
			// A report with no stored export type gets the PDF code.
			report.setDocumentExportType(ReportInfoData.ExportType.PDF.getCode());
		}
		getEjbProxy().getReport().setDefaultValuesToReportParameters(getMarinaProxy(), report, reportParameters);
	}
	
	/**
	 * Keys are the view property names the lists feed; the export types offered depend on whether
	 * the report is a direct PDF type.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
        dataSourceMap.put("language", new ListDataSource<PrevodJeziki>(
        		getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis"), PrevodJeziki.class));
        dataSourceMap.put("documentExportType", new ListDataSource<NameValueData>(
        		getEjbProxy().getCrystalTools().getAvailableExportTypes(report.isPdfDirectReportType()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		addComponentsForReportParameters();
		if(getProxy().isPcVersion()) {
			// Only the PC version gets the 7 pixel spacing after the parameter fields.
			view.addVerticalSpacing(7);
		}
	}
	
	private void addComponentsForReportParameters() {
		for(PorocilaPar reportParameter : reportParameters) {
			addComponentForReportParameter(reportParameter);
		}
	}

	private void addComponentForReportParameter(PorocilaPar reportParameter) {
		// A mapped parameter always gets a combo box, whatever its data type.
		if(reportParameter.doesNotHaveAnyDataSourceMapping()) {
			addFieldsForReportParameterBasedOnDataType(reportParameter);
		} else {
			addComboBoxesForReportParameter(reportParameter);
		}
	}
	
	private void addFieldsForReportParameterBasedOnDataType(PorocilaPar reportParameter) {
		PorocilaPar.TipPodatka dataType = reportParameter.getDataType();
		// Data types not listed here get no field, and reading them back yields null.
		switch (dataType) {
		case STRING:
			addTextFieldsForReportParameter(reportParameter, String.class);
			break;
		case DATE:
			addDateFieldsForReportParameter(reportParameter, LocalDate.class);
			break;
		case DATETIME:
			addDateFieldsForReportParameter(reportParameter, LocalDateTime.class);
			break;
		case NUMBER:
			addTextFieldsForReportParameter(reportParameter, Long.class);
			break;
		case DECIMAL_NUMBER:
			addTextFieldsForReportParameter(reportParameter, BigDecimal.class);
			break;
		default:
			break;
		}
	}
	
	private void addTextFieldsForReportParameter(PorocilaPar reportParameter, Class<?> returnType) {
		PorocilaPar.ParamCheckType checkType = reportParameter.getCheckType();
		// A non-range parameter gets a single field with no postfix. A range parameter gets a FROM
		// and a TO field, preceded by an empty row on the PC version so that the pair can share a
		// row.
		if(checkType.isNotBetween()) {
			addTextFieldForReportParameter(reportParameter, returnType);
		} else {
			if(getProxy().isPcVersion()) {
				view.addEmptyRow();
			}
			addTextFieldForReportParameter(reportParameter, returnType, FROM_POSTFIX);
			addTextFieldForReportParameter(reportParameter, returnType, TO_POSTFIX);
		}
	}
	
	private void addTextFieldForReportParameter(PorocilaPar reportParameter, Class<?> returnType) {
		addTextFieldForReportParameter(reportParameter, returnType, null);
	}
	
	private void addTextFieldForReportParameter(PorocilaPar reportParameter, Class<?> returnType, String idPostfix) {
		FormFieldProperty textFieldProperty = new FormFieldProperty();
		// Every text and date field uses the same property id; each component is told apart by the
		// id string built from the parameter id and postfix.
		textFieldProperty.setPropertyID("idParametra");
		textFieldProperty.setCaption(getFieldCaptionFromReportParameterAndIdPostfix(reportParameter, idPostfix));
		textFieldProperty.setFieldType(FieldType.TEXT_FIELD);
		textFieldProperty.setReturnType(returnType);
		textFieldProperty.setVisible(NumberUtils.getBoolFromInteger(reportParameter.getVidno()));
		String id = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		Object reportParameterValue = getReportParameterValue(reportParameter, idPostfix);
		// The last argument is true only for range halves on the PC version, which places the TO
		// field on the same row as its FROM partner.
		view.addTextField(id, textFieldProperty, reportParameterValue, StringUtils.isNotBlank(idPostfix) && getProxy().isPcVersion());
	}
	
	private String getFieldCaptionFromReportParameterAndIdPostfix(PorocilaPar reportParameter, String idPostfix) {
		String caption = StringUtils.emptyIfNull(reportParameter.getDescriptionByLocale(getProxy().getLocale()));
		if(StringUtils.isNotBlank(idPostfix)) {
			// For example, a description "Date" with the FROM postfix becomes "Date (" plus the
			// lower-cased FROM_PR translation plus ")"; any other non-blank postfix uses TO_PR.
			String fromTo = StringUtils.areTrimmedStrEql(idPostfix, FROM_POSTFIX) ? getProxy().getTranslation("FROM_PR") : getProxy().getTranslation("TO_PR");
			caption += " (" + fromTo.toLowerCase() + ")";
		}
		return caption;
	}
	
	private String getComponentIdFromReportParameterAndIdPostfix(PorocilaPar reportParameter, String idPostfix) {
		// The id is the parameter id followed by the postfix, or by nothing when the postfix is
		// null, e.g. "42". Reading values back relies on this same scheme.
		return reportParameter.getIdParametra().toString() + StringUtils.emptyIfNull(idPostfix);
	}
	
	/**
	 * A blank postfix selects the single value and FROM or TO select the range ends; any other
	 * postfix gives null.
	 */
	private Object getReportParameterValue(PorocilaPar reportParameter, String idPostfix) {
		if(StringUtils.isBlank(idPostfix)) {
			return transformReportParameterValueIfNeeded(reportParameter, reportParameter.getParameterValue());
		} else if(StringUtils.areTrimmedStrEql(idPostfix, FROM_POSTFIX)) {
			return transformReportParameterValueIfNeeded(reportParameter, reportParameter.getParameterValueFrom());
		} else if(StringUtils.areTrimmedStrEql(idPostfix, TO_POSTFIX)) {
			return transformReportParameterValueIfNeeded(reportParameter, reportParameter.getParameterValueTo());
		} else {
			return null;
		}
	}
	
	private Object transformReportParameterValueIfNeeded(PorocilaPar reportParameter, Object value) {
		if(reportParameter.hasAnyDataSourceMapping()) {
			// For mapped parameters the stored value is wrapped in a NameValueData with an empty
			// name, matching the combo items, which are NameValueData identified by their "value"
			// property.
			return new NameValueData("", value);
		} else {
			return value;
		}
	}
	
	private void addDateFieldsForReportParameter(PorocilaPar reportParameter, Class<?> returnType) {
		PorocilaPar.ParamCheckType checkType = reportParameter.getCheckType();
		if(!checkType.isBetween()) {
			addDateFieldForReportParameter(reportParameter, returnType);
		} else {
			if(getProxy().isPcVersion()) {
				view.addEmptyRow();
			}
			addDateFieldForReportParameter(reportParameter, returnType, FROM_POSTFIX);
			addDateFieldForReportParameter(reportParameter, returnType, TO_POSTFIX);
		}
	}
	
	private void addDateFieldForReportParameter(PorocilaPar reportParameter, Class<?> returnType) {
		addDateFieldForReportParameter(reportParameter, returnType, null);
	}
	
	private void addDateFieldForReportParameter(PorocilaPar reportParameter, Class<?> returnType, String idPostfix) {
		FormFieldProperty dateFieldProperty = new FormFieldProperty();
		dateFieldProperty.setPropertyID("idParametra");
		dateFieldProperty.setCaption(getFieldCaptionFromReportParameterAndIdPostfix(reportParameter, idPostfix));
		dateFieldProperty.setFieldType(FieldType.DATE_FIELD);
		dateFieldProperty.setReturnType(returnType);
		dateFieldProperty.setVisible(NumberUtils.getBoolFromInteger(reportParameter.getVidno()));
		// LocalDateTime fields show date and time, while LocalDate fields show only the date.
		dateFieldProperty.setDateShowType(returnType.isAssignableFrom(LocalDateTime.class) ? DateShowType.DATE_AND_TIME : DateShowType.DATE);
		String id = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		Object reportParameterValue = getReportParameterValue(reportParameter, idPostfix);
		view.addDateField(id, dateFieldProperty, reportParameterValue, StringUtils.isNotBlank(idPostfix) && getProxy().isPcVersion());
	}
	
	private void addComboBoxesForReportParameter(PorocilaPar reportParameter) {
		PorocilaPar.ParamCheckType checkType = reportParameter.getCheckType();
		if(!checkType.isBetween()) {
			addComboBoxForReportParameter(reportParameter);
		} else {
			if(getProxy().isPcVersion()) {
				view.addEmptyRow();
			}
			addComboBoxForReportParameter(reportParameter, FROM_POSTFIX);
			addComboBoxForReportParameter(reportParameter, TO_POSTFIX);
		}
	}
	
	private void addComboBoxForReportParameter(PorocilaPar reportParameter) {
		addComboBoxForReportParameter(reportParameter, null);
	}
	
	private void addComboBoxForReportParameter(PorocilaPar reportParameter, String idPostfix) {
		FormFieldProperty comboBoxProperty = getComboBoxFieldProperty(reportParameter, idPostfix);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForComboBox(reportParameter);
		String id = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		Object reportParameterValue = getReportParameterValue(reportParameter, idPostfix);
		// Null selection is allowed by default. When the parameter's null-selection flag reads as
		// true, it becomes allowed only for users with the REPORT_FILTER_NULL_SELECTION right.
		boolean nullSelectionAllowed = true;
		if(StringUtils.getBoolFromEngStr(reportParameter.getNullSelectionCheck())) {
			nullSelectionAllowed = getProxy().doesUserHaveRight(RightsPravica.REPORT_FILTER_NULL_SELECTION);
		}
		view.addComboBox(id, comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(), reportParameterValue, nullSelectionAllowed, StringUtils.isNotBlank(idPostfix) && getProxy().isPcVersion());
	}
	
	private FormFieldProperty getComboBoxFieldProperty(PorocilaPar reportParameter, String idPostfix) {
		FormFieldProperty comboBoxProperty = new FormFieldProperty();
		comboBoxProperty.setCaption(getFieldCaptionFromReportParameterAndIdPostfix(reportParameter, idPostfix));
		comboBoxProperty.setFieldType(FieldType.COMBO_BOX);
		comboBoxProperty.setVisible(NumberUtils.getBoolFromInteger(reportParameter.getVidno()));
		comboBoxProperty.setPropertyID("value");
		comboBoxProperty.setBeanClass(NameValueData.class);
		// Item values can be of any type, so the bean id class is Object.
		comboBoxProperty.setBeanIdClass(Object.class);
		comboBoxProperty.setBeanPropertyId("value");
		return comboBoxProperty;
	}
	
	private <T> Map<String, ListDataSource<?>> getDataSourceMapForComboBox(PorocilaPar reportParameter) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Items are fetched once per combo box, so a range parameter queries its data source
		// mapping twice.
		List<NameValueData> parameterNameValues = getEjbProxy().getReport().getNameValuesFromDataSourceMappingForReportParameter(getMarinaProxy(), report, reportParameter);
		dataSourceMap.put("value", new ListDataSource<NameValueData>(parameterNameValues, NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// The shortcut opens this form view and is captioned like the view.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.REPORT_GENERATE_FORM_VIEW, getViewCaption());
		UserShortcutParam reportIdParam = new UserShortcutParam(UserShortcutParam.Type.REPORT_ID);
		// The report id is stored as a numeric parameter, e.g. id 15 becomes BigDecimal 15, so the
		// shortcut can reopen the same report.
		reportIdParam.setNumberValue(BigDecimal.valueOf(report.getIdPorocila().longValue()));
		userShortcut.getUserShortcutParameters().add(reportIdParam);
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnPreviewReportClick();
	}
	
	private void doActionOnPreviewReportClick() {
		try {
			FileByteData reportFileByteData = readAllParameterValuesAndGenerateReport();
			// Files with a PDF extension are shown inline; any other format goes to the download
			// view.
			if(FileUtils.isFileNameExtensionOK(reportFileByteData.getFilename(), FileType.PDF)) {
				view.showFileShowView(reportFileByteData);
			} else {
				view.showFileDownloadView(reportFileByteData);
			}
		} catch (InternalException e) {
			// On failure the error is logged and shown, and the form stays open so the user can
			// correct the values.
			Logger.log(e);
			view.showError(e.getMessage());
		}
	}
	
	private FileByteData readAllParameterValuesAndGenerateReport() throws InternalException {
		readAllFormReportParameterValues();
		// The parameter entities now hold the form values, and this same list is what the service
		// receives.
		return getEjbProxy().getCrystalReports().generateReportFromReportData(getMarinaProxy(), report, reportParameters, false);
	}
	
	private void readAllFormReportParameterValues() {
		for(PorocilaPar reportParameter : reportParameters) {
			readFormReportParameterValue(reportParameter);
		}
	}

	private void readFormReportParameterValue(PorocilaPar reportParameter) {
		// This branch must match the one used when building the fields, or the ids read here will
		// not match any component.
		if(!reportParameter.getCheckType().isBetween()) {
			reportParameter.setParameterValue(getFormReportParameterValue(reportParameter));
		} else {
			reportParameter.setParameterValueFrom(getFormReportParameterValue(reportParameter, FROM_POSTFIX));
			reportParameter.setParameterValueTo(getFormReportParameterValue(reportParameter, TO_POSTFIX));
		}
	}
	
	private Object getFormReportParameterValue(PorocilaPar reportParameter) {
		return getFormReportParameterValue(reportParameter, null);
	}
	
	private Object getFormReportParameterValue(PorocilaPar reportParameter, String idPostfix) {
		if(reportParameter.doesNotHaveAnyDataSourceMapping()) {
			return getFormReportParameterValueBasedOnDataType(reportParameter, idPostfix);
		} else {
			return getFormReportParameterValueFromComboBox(reportParameter, idPostfix);
		}
	}
	
	private Object getFormReportParameterValueBasedOnDataType(PorocilaPar reportParameter, String idPostfix) {
		String componentId = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		PorocilaPar.TipPodatka dataType = reportParameter.getDataType();
		switch (dataType) {
		case STRING:
			// Strings are read raw, and an empty entry becomes null.
			String strValue = (String) view.getTextFieldValueById(componentId, false);
			return StringUtils.nullIfEmpty(strValue);
		case DATE:
		case DATETIME:
			// The converted value is read, which is a LocalDate or LocalDateTime according to the
			// field's return type.
			return view.getDateFieldValueById(componentId, true);
		case NUMBER:
			// Numeric fields are read converted and cast to the Java type the field was created
			// with.
			return (Long) view.getTextFieldValueById(componentId, true);
		case DECIMAL_NUMBER:
			return (BigDecimal) view.getTextFieldValueById(componentId, true);
		default:
			return null;
		}
	}
	
	private Object getFormReportParameterValueFromComboBox(PorocilaPar reportParameter, String idPostfix) {
		String componentId = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		return view.getComboBoxValueById(componentId, false);
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.SendReportByEmailEvent event) {
		// A report with an email template goes to the template tester; otherwise a plain email
		// form opens.
		if(Objects.nonNull(report.getIdEmailTemplate())) {
			tryToGenerateReportAndShowEmailTemplateTesterView();
		} else {
			tryToGenerateReportAndShowEmailFormView();
		}
	}
	
	private void tryToGenerateReportAndShowEmailTemplateTesterView() {
		try {
			// The report is generated before the form closes, so a generation error leaves the
			// form open with the message shown.
			FileByteData reportFileByteData = readAllParameterValuesAndGenerateReport();
			view.closeView();
			showTemplateTesterViewForReport(reportFileByteData);
		} catch (InternalException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void showTemplateTesterViewForReport(FileByteData reportFileByteData) {
		EmailTemplateData emailTemplateData = new EmailTemplateData();
		emailTemplateData.setIdEmailTemplate(report.getIdEmailTemplate());
		if(Objects.nonNull(report.getReferenceId())) {
			// When the report has a reference id, it is passed to the template as a single
			// parameter named "PARAM".
			QueryParameterData mainParameter = new QueryParameterData("PARAM", report.getReferenceId());
			emailTemplateData.setParameters(Arrays.asList(mainParameter));
		}
		// The generated report file is the only entry in the attachment list handed to the
		// template.
		emailTemplateData.setOverwriteTemplateAttachments(true);
		emailTemplateData.setAttachments(Arrays.asList(reportFileByteData));
		view.showEmailTemplateTesterProxyView(emailTemplateData);
	}

	private void tryToGenerateReportAndShowEmailFormView() {
		try {
			FileByteData reportFileByteData = readAllParameterValuesAndGenerateReport();
			view.closeView();
			showEmailFormViewForReport(reportFileByteData);
		} catch (InternalException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void showEmailFormViewForReport(FileByteData reportFileByteData) {
		List<EmailsAttach> emailAttachList = new ArrayList<>();
		// The email gets a single attachment built from the generated file's bytes and filename.
		EmailsAttach emailAttachment = new EmailsAttach(1L, reportFileByteData.getFileData(), reportFileByteData.getFilename());
		emailAttachList.add(emailAttachment);
		// A new empty email is opened with a null customer list, so it is not tied to any
		// customer.
		view.showEmailFormView(new Email(), emailAttachList, null);
	}
}
