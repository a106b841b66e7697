/*
 * Builds a parameter form for a user SQL query and runs the query when the user confirms. A query
 * can be a stored query, a script file or free SQL typed by the user. The constructor resolves the
 * parameter names and then calls init, which sets the caption, initialises the view and adds a
 * field for each parameter whose data type is handled. In free-SQL mode it adds a single SQL field
 * instead. On confirm, each parameter field is read back under the same id it was created with,
 * turned into SQL literal text and stored in reportParameterValues by parameter name. The prepared
 * query is then shown in a result view. Cancel closes the form, and a context click opens the
 * options view.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PorocilaPar;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.utils.base.FormFieldProperty;

public class UserQueryReportFormPresenter extends BasePresenter {
	
	/**
	 * These suffixes are appended to a parameter name to form a component id, and they also choose
	 * between the translated "from" and "to" caption labels.
	 */
	private static final String FROM_POSTFIX = "_FROM";
	private static final String TO_POSTFIX = "_TO";

	private UserQueryReportFormView view;
	private SqlScripts report;
	/**
	 * Starts empty so that the field-building and value-reading loops simply do nothing when no
	 * parameters are resolved.
	 */
	private List<String> reportParameters = new ArrayList<String>();
	/**
	 * Filled on each confirm from the current field values. Keys are parameter names and values
	 * are SQL literal text. Entries from an earlier confirm are overwritten, because the same keys
	 * are written again.
	 */
	private Map<String, String> reportParameterValues;
	private String caption;
	/**
	 * When true, the form shows only a free SQL field, the parameter list stays empty and confirm
	 * runs report.getSqlQuery().
	 */
	private boolean customSql;
	
	public UserQueryReportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, UserQueryReportFormView view, SqlScripts report,
			String caption, boolean customSql) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.report = report;
		// Parameters are taken from the stored query when an id is set, otherwise from the script
		// file; if neither is set, reportParameters stays an empty list and no fields are built.
		try {
			if(!customSql){
				if(Objects.nonNull(report.getIdQuery())){
					QueryDB query = getEjbProxy().getUtils().findEntity(QueryDB.class, report.getIdQuery());
					reportParameters = getEjbProxy().getCrystalTools().getUserQueryParametersFromSqlString(query.getSql());
				} else if(Objects.nonNull(report.getFilename())){
					reportParameters = getEjbProxy().getCrystalTools().getUserQueryParametersFromSqlScriptFile(report.getFilename());
				}
			} else{
				reportParameters = new ArrayList<String>();
			}
		} catch (IrmException e) {
			e.printStackTrace();
			reportParameters = new ArrayList<String>();
		}
		this.reportParameterValues = new HashMap<String, String>();
		this.caption = caption;
		this.customSql = customSql;
		// Runs last because it needs view, report, caption and customSql, which are all assigned
		// above.
		init();
	}

	
	/**
	 * Order matters: the caption is set and the view is initialised with the report and an empty
	 * data-source map before any field is added to it.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFieldValues();
		view.init(report, getDataSourceMap());
		addOrReplaceComponents();
	}
	
	private String getViewCaption() {
		return caption;
	}

	private void setDefaultFieldValues() {}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<String, ListDataSource<?>>();
	}
	
	/**
	 * The PC version also gets 7 units of vertical spacing after the fields in both modes.
	 */
	private void addOrReplaceComponents() {
		if (customSql) {
			view.addCustomSqlField();
		} else {
			addComponentsForReportParameters();
		}
		if(getProxy().isPcVersion()){
			view.addVerticalSpacing(7);
		}
	}


	private void addComponentsForReportParameters() {
		for (String reportParameter : reportParameters) {
			addComponentForReportParameter(reportParameter);
		}
	}


	private void addComponentForReportParameter(String reportParameter) {
		addFieldsForReportParameterBasedOnDataType(reportParameter);
	}


	/**
	 * The data type comes from the parameter text through the crystal tools. STRING, NUMBER and
	 * DECIMAL_NUMBER become text fields returning String, Long and BigDecimal. DATE and DATETIME
	 * become date fields. Any other type adds no field for that parameter.
	 */
	private void addFieldsForReportParameterBasedOnDataType(String reportParameter) {
		PorocilaPar.TipPodatka dataType = getEjbProxy().getCrystalTools().getTipPodatkaFromUserQueryParameter(reportParameter);
		switch(dataType){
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
		}
	}


	private void addTextFieldsForReportParameter(String reportParameter, Class<?> returnType) {
		addTextFieldForReportParameter(reportParameter, returnType);
	}
	
	private void addTextFieldForReportParameter(String reportParameter, Class<?> returnType) {
		addTextFieldForReportParameter(reportParameter, returnType, null);
	}


	/**
	 * With a null postfix the component id is just the parameter name. The field is placed in a
	 * row only when a postfix is given and the proxy is the PC version, so single fields added
	 * here never are. The value comes from getReportParameterValue, which is currently null.
	 */
	private void addTextFieldForReportParameter(String reportParameter, Class<?> returnType, String idPostfix) {
		FormFieldProperty textFieldProperty = new FormFieldProperty();
		textFieldProperty.setPropertyID("idParametra");
		textFieldProperty.setCaption(getFieldCaptionFromReportParameterAndIdPostfix(reportParameter, idPostfix));
		textFieldProperty.setFieldType(FieldType.TEXT_FIELD);
		textFieldProperty.setReturnType(returnType);
		textFieldProperty.setVisible(true);
		String id = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		Object reportParameterValue = getReportParameterValue(reportParameter, idPostfix);
		view.addTextField(id, textFieldProperty, reportParameterValue, StringUtils.isNotBlank(idPostfix) && getProxy().isPcVersion());
	}


	/**
	 * The base caption is the parameter's display name, or empty if that is null. A non-blank
	 * postfix equal to "_FROM" (after trimming) adds the FROM_PR translation in lower case, and
	 * any other non-blank postfix adds TO_PR. For example, name "Amount" with "_TO" gives "Amount
	 * (" + lower-cased TO_PR + ")".
	 */
	private String getFieldCaptionFromReportParameterAndIdPostfix(String reportParameter, String idPostfix) {
		String caption = StringUtils.emptyIfNull(getEjbProxy().getCrystalTools()
				.getParameterNameFromUserQueryParameter(reportParameter));
		if(StringUtils.isNotBlank(idPostfix)){
			String fromTo = StringUtils.areTrimmedStrEql(idPostfix, FROM_POSTFIX) ? 
					getProxy().getTranslation("FROM_PR") : getProxy().getTranslation("TO_PR");
			caption += " (" + fromTo.toLowerCase() + ")";
		}
		return caption;
	}


	/**
	 * The same postfix must be used when reading a field back, because the id is parameter +
	 * postfix. Parameter "P" with "_FROM" gives "P_FROM", and with null it gives "P".
	 */
	private String getComponentIdFromReportParameterAndIdPostfix(String reportParameter, String idPostfix) {
		return reportParameter + StringUtils.emptyIfNull(idPostfix);
	}


	private Object getReportParameterValue(String reportParameter, String idPostfix) {
		// No stored parameter values are read yet, so fields start empty
		if(StringUtils.isBlank(idPostfix)){
			return transformReportParameterValueIfNeeded(reportParameter, null);
		} else{
			if(StringUtils.areTrimmedStrEql(idPostfix, FROM_POSTFIX)){
				return transformReportParameterValueIfNeeded(reportParameter, null);
			} else if(StringUtils.areTrimmedStrEql(idPostfix, TO_POSTFIX)){
				return transformReportParameterValueIfNeeded(reportParameter, null);
			}
		}
		return null;
	}
	
	private Object transformReportParameterValueIfNeeded(String reportParameter, Object value) {
		return value;
	}


	private void addDateFieldsForReportParameter(String reportParameter, Class<?> returnType) {
		addDateFieldForReportParameter(reportParameter, returnType);
	}


	private void addDateFieldForReportParameter(String reportParameter, Class<?> returnType) {
		addDateFieldForReportParameter(reportParameter, returnType, null);
	}


	/**
	 * DATE_AND_TIME is chosen only when LocalDateTime is assignable to returnType, so it applies
	 * for LocalDateTime and DATE for LocalDate.
	 */
	private void addDateFieldForReportParameter(String reportParameter, Class<?> returnType, String idPostfix) {
		FormFieldProperty dateFieldProperty = new FormFieldProperty();
		dateFieldProperty.setPropertyID("idParametra");
		dateFieldProperty.setCaption(getFieldCaptionFromReportParameterAndIdPostfix(reportParameter, idPostfix));
		dateFieldProperty.setFieldType(FieldType.DATE_FIELD);
		dateFieldProperty.setReturnType(returnType);
		dateFieldProperty.setVisible(true);
		dateFieldProperty.setDateShowType(returnType.isAssignableFrom(LocalDateTime.class) ?
				DateShowType.DATE_AND_TIME : DateShowType.DATE);
		String id = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		// Date fields start at today's date, and date-time fields at its midnight.
		Object reportParameterValue = returnType.isAssignableFrom(LocalDateTime.class) ? LocalDate.now().atStartOfDay() : LocalDate.now();
		view.addDateField(id, dateFieldProperty, reportParameterValue, StringUtils.isNotBlank(idPostfix) && getProxy().isPcVersion());
	}


	private void addComboBoxesForReportParameter(String reportParameter) {
		addComboBoxForReportParameter(reportParameter);
	}


	private void addComboBoxForReportParameter(String reportParameter) {
		addComboBoxForReportParameter(reportParameter, null);
	}


	private void addComboBoxForReportParameter(String reportParameter, String idPostfix) {
		FormFieldProperty comboBoxProperty = getComboBoxFieldProperty(reportParameter, idPostfix);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForComboBox(reportParameter);
		String id = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		Object reportParameterValue = getReportParameterValue(reportParameter, idPostfix);
		boolean nullSelectionAllowed = true;
		view.addComboBox(id, comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(), 
				reportParameterValue, nullSelectionAllowed, StringUtils.isNotBlank(idPostfix) && getProxy().isPcVersion());
	}


	private FormFieldProperty getComboBoxFieldProperty(String reportParameter, String idPostfix) {
		FormFieldProperty comboBoxProperty = new FormFieldProperty();
		comboBoxProperty.setCaption(getFieldCaptionFromReportParameterAndIdPostfix(reportParameter, idPostfix));
		comboBoxProperty.setFieldType(FieldType.COMBO_BOX);
		comboBoxProperty.setVisible(true);
		comboBoxProperty.setPropertyID("value");
		comboBoxProperty.setBeanClass(NameValueData.class);
		comboBoxProperty.setBeanIdClass(Object.class);
		comboBoxProperty.setBeanPropertyId("value");
		return comboBoxProperty;
	}


	private <T> Map<String, ListDataSource<?>> getDataSourceMapForComboBox(String reportParameter) {
		return new HashMap<String, ListDataSource<?>>();
	}


	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnPreviewReportClick();
	}

	/**
	 * In parameter mode the form is closed after the attempt, even when an error was shown,
	 * because readAllParameterValuesAndGenerateReport catches its own exceptions. In free-SQL mode
	 * the form stays open, errors are shown, and a null result shows nothing.
	 */
	private void doActionOnPreviewReportClick() {
		try {
			if (!customSql) {
				readAllParameterValuesAndGenerateReport();
				view.closeView();
			} else {
				try {
					CustomQuerySelect results = getEjbProxy().getCrystalTools().prepareUserSqlFromInsertedSql(report.getSqlQuery());
					if (Objects.nonNull(results)) {
						view.showUserQueryResultView(results, report);
					}
				} catch (Exception e) {
					e.printStackTrace();
					view.showError(e.getMessage());
				}
			}
		} catch (InternalException e) {
			Logger.log(e);
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Values are read before the query source is chosen. A stored query id takes precedence over a
	 * file name, as in the constructor. With neither set, an error is shown and no result view
	 * opens. Any exception during reading or preparation, including bad number input, is shown as
	 * an error message.
	 */
	private void readAllParameterValuesAndGenerateReport() throws InternalException {
		try{
			readAllFormReportParameterValues();
			CustomQuerySelect results = null;
			if(Objects.nonNull(report.getIdQuery())){
				QueryDB query = getEjbProxy().getUtils().findEntity(QueryDB.class, report.getIdQuery());
				results = getEjbProxy().getCrystalTools().prepareUserQuerySqlFromSqlScriptString(query.getSql(), reportParameterValues);
			} else if(Objects.nonNull(report.getFilename())){
				results = getEjbProxy().getCrystalTools().prepareUserQuerySqlFromSqlScriptFile(report.getFilename(), 
						reportParameterValues);
			} else{
				view.showError("Internal error: no Query or Sql file found!");
			}
			if(Objects.nonNull(results)){
				view.showUserQueryResultView(results, report);
			}
		} catch(Exception e){
			e.printStackTrace();
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Each name in reportParameters gets an entry, including null when its data type is not one
	 * handled below.
	 */
	private void readAllFormReportParameterValues() {
		for (String reportParameter : reportParameters) {
			reportParameterValues.put(reportParameter, readFormReportParameterValue(reportParameter));
		}
	}
	
	private String readFormReportParameterValue(String reportParameter) {
		return getFormReportParameterValue(reportParameter);
	}
	
	private String getFormReportParameterValue(String reportParameter) {
		return getFormReportParameterValue(reportParameter, null);
	}
	
	private String getFormReportParameterValue(String reportParameter, String idPostfix) {
		return getFormReportParameterValueBasedOnDataType(reportParameter, idPostfix);
	}
	
	/**
	 * Text is read raw (converted false), while dates and numbers are read converted. DATE is
	 * formatted as dd.MM.yyyy inside a TO_DATE call with the matching 'dd.mm.yyyy' mask. DATETIME
	 * uses dd.MM.yyyy HH:mm:ss with 'dd.mm.yyyy hh24:mi:ss'. Because the DATETIME field starts at
	 * midnight, an untouched field sends 00:00:00.
	 */
	private String getFormReportParameterValueBasedOnDataType(String reportParameter, String idPostfix) {
		String componentId = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		PorocilaPar.TipPodatka dataType = getEjbProxy().getCrystalTools().getTipPodatkaFromUserQueryParameter(reportParameter);
		switch(dataType){
			case STRING:
				String strValue = (String) view.getTextFieldValueById(componentId, false);
				// Quotes inside the value are doubled so the SQL literal stays intact
				return "'" + StringUtils.emptyIfNull(strValue).replace("'", "''") + "'";
			case DATE:
				LocalDate dateValue = (LocalDate) view.getDateFieldValueById(componentId, true);
				return "TO_DATE('" + DateUtils.formatDateByPattern(dateValue, "dd.MM.yyyy") + "', 'dd.mm.yyyy')";
			case DATETIME:
				// DATETIME fields are read as LocalDateTime and sent with the time part.
				LocalDateTime dateTimeValue = (LocalDateTime) view.getDateFieldValueById(componentId, true);
				return "TO_DATE('" + DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").format(dateTimeValue) + "', 'dd.mm.yyyy hh24:mi:ss')";
			case NUMBER:
				return getNumericSqlLiteral((String)view.getTextFieldValueById(componentId, true));
			case DECIMAL_NUMBER:
				return getNumericSqlLiteral((String)view.getTextFieldValueById(componentId, true));
		}
		// Reached for data types not listed above, and the parameter then maps to null.
		return null;
	}
	
	/**
	 * A null or whitespace-only value is returned unchanged, so an empty field yields no literal.
	 * Otherwise the trimmed text is parsed as a BigDecimal and written without an exponent: " 1E+3
	 * " becomes "1000". Non-numeric text throws NumberFormatException, which the caller shows as
	 * an error.
	 */
	private String getNumericSqlLiteral(String value) {
		if (StringUtils.isBlank(value)) {
			return value;
		}
		return new BigDecimal(value.trim()).toPlainString();
	}
	
	private Object getFormReportParameterValueFromComboBox(String reportParameter, String idPostfix) {
		String componentId = getComponentIdFromReportParameterAndIdPostfix(reportParameter, idPostfix);
		return view.getComboBoxValueById(componentId, false);
	}
}
