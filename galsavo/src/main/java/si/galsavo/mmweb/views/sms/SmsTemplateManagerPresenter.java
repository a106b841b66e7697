/*
 * Manages SMS templates on top of the search screen, tracking one highlighted row for edit and
 * test and a checkbox selection for export. The superclass constructor builds the filter form and
 * table and runs the first search before this class's own setup adds the buttons and the checkbox
 * column. Table, header and checkbox events update the two selections and then refresh button
 * states. Insert, edit, test, export and import events open forms, fetch data through the EJB
 * proxy, or write an uploaded file to the database and search again.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.SmsTemplateEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SmsTemplateManagerPresenter extends SmsTemplateSearchPresenter {

	/**
	 * Property id of the checkbox column; the header click handler compares against it to tell a
	 * click on this column from a click on any other header.
	 */
	private static final String SMS_TEMPLATE_COLUMN_ID = "smsTemplateColumnId";

	private SmsTemplateManagerView view;

	/**
	 * Row chosen by table selection; it is null when nothing is selected or the selected bean is
	 * of another type, and then edit and test are disabled.
	 */
	private VSmsTemplate selectedSmsTemplate;
	/**
	 * Checkbox selection, kept free of duplicate ids; the view's checkbox column is given this
	 * same instance, so it is only changed in place and never reassigned.
	 */
	private List<VSmsTemplate> selectedSmsTemplates;
	/**
	 * Flipped by each click on the checkbox column header; true means every row in the current
	 * result list gets checked.
	 */
	private boolean selectAll;

	public SmsTemplateManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			SmsTemplateManagerView view, VSmsTemplate smsTemplateFilterData) {
		super(eventBus, viewEventBus, proxy, view, smsTemplateFilterData);
		this.view = view;
		selectedSmsTemplates = new ArrayList<>();
		init();
	}

	/**
	 * Order matters: initView creates the buttons that setFieldsEnabledOrDisabled switches, and it
	 * runs only after the superclass constructor has added the table.
	 */
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(SMS_TEMPLATE_COLUMN_ID, selectedSmsTemplates);
		selectOrDeselectAllSmsTemplates();
	}

	/**
	 * Brings the header box and the list in line with selectAll. Example: with ids 5 and 7 checked
	 * and results 5, 7 and 9, turning selectAll on adds only 9, while turning it off empties the
	 * list, which disables export.
	 */
	private void selectOrDeselectAllSmsTemplates() {
		view.setTableHeaderCaption(SMS_TEMPLATE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllSmsTemplates();
		} else {
			selectedSmsTemplates.clear();
		}
	}

	/**
	 * Adds only rows whose id is not listed yet, so rows checked earlier by hand are not added
	 * twice.
	 */
	private void selectAllSmsTemplates() {
		for(VSmsTemplate smsTemplate : getSmsTemplateTablePresenter().getAllResultList()) {
			if(getSmsTemplateFromSelectedListById(smsTemplate.getIdSmsTemplate()) == null) {
				selectedSmsTemplates.add(smsTemplate);
			}
		}
	}

	/**
	 * Linear search by id using NumberUtils.isEqualTo; it returns null when no entry matches.
	 */
	private VSmsTemplate getSmsTemplateFromSelectedListById(Long idSmsTemplate) {
		VSmsTemplate selectedSmsTemplate = null;
		for(VSmsTemplate smsTemplate : selectedSmsTemplates) {
			if(NumberUtils.isEqualTo(smsTemplate.getIdSmsTemplate(), idSmsTemplate)) {
				selectedSmsTemplate = smsTemplate;
				break;
			}
		}
		return selectedSmsTemplate;
	}

	/**
	 * Insert is always enabled; edit and test need a highlighted row, and export needs at least
	 * one checked row.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertSmsTemplateButtonEnabled(true);
		view.setEditSmsTemplateButtonEnabled(Objects.nonNull(selectedSmsTemplate));
		view.setTestSmsTemplateButtonEnabled(Objects.nonNull(selectedSmsTemplate));
		view.setExportSmsTemplatesButtonEnabled(!Utils.isNullOrEmpty(selectedSmsTemplates));
	}

	@Subscribe
	public void handleEvent(SmsTemplateEvents.InsertSmsTemplateEvent event) {
		view.showSmsTemplateFormView(new SmsTemplate());
	}

	@Subscribe
	public void handleEvent(SmsTemplateEvents.EditSmsTemplateEvent event) {
		showSmsTemplateFormViewFromSelectedObject();
	}

	/**
	 * Loads the full entity by the id of the highlighted view row before opening the form.
	 */
	private void showSmsTemplateFormViewFromSelectedObject() {
		SmsTemplate smsTemplate = getEjbProxy().getUtils()
				.findEntity(SmsTemplate.class, selectedSmsTemplate.getIdSmsTemplate());
		view.showSmsTemplateFormView(smsTemplate);
	}

	@Subscribe
	public void handleEvent(SmsTemplateEvents.SmsTemplateWriteToDBSuccessEvent event) {
		getSmsTemplateTablePresenter().goToFirstPageAndSearch();
	}

	/**
	 * The first tag in the template text is used as a query name. If that active query has active
	 * parameters, the parameter form opens and the tester follows later from the
	 * QueryParameterInsertedEvent handler; otherwise the tester opens at once with no parameters.
	 */
	@Subscribe
	public void handleEvent(SmsTemplateEvents.TestSmsTemplateEvent event) {
		QueryDB mainQuery = StringUtils.isNotBlank(selectedSmsTemplate.getTemplateValue()) ?
				getQueryFromTemplateValue(selectedSmsTemplate.getTemplateValue()) : null;
		if(Objects.nonNull(mainQuery)) {
			long queryParameterCount = getEjbProxy().getQueryParameter()
					.countActiveQueryParameteryByIdQuery(mainQuery.getIdQuery());
			if(queryParameterCount > 0L) {
				view.showQueryParameterInsertFormView(mainQuery.getIdQuery());
				return;
			}
		}
		showSmsTemplateTesterProxyView(null);
	}

	/**
	 * Returns null when the template has no tags or when no active query is named after the first
	 * tag.
	 */
	private QueryDB getQueryFromTemplateValue(String templateValue) {
		List<String> templateTags = getEjbProxy().getEmailTemplate().getTagsForTemplate(templateValue);
		if(Utils.isNullOrEmpty(templateTags)) {
			return null;
		}
		return getEjbProxy().getQueryDB().getActiveQueryByName(templateTags.get(0));
	}

	private void showSmsTemplateTesterProxyView(List<QueryParameterData> parameters) {
		SmsTemplateData smsTemplateData = new SmsTemplateData(
				selectedSmsTemplate.getIdSmsTemplate(), parameters);
		view.showSmsTemplateTesterProxyView(smsTemplateData);
	}

	/**
	 * Second step of the test flow: the one inserted parameter is wrapped in a single-element list
	 * for the tester.
	 */
	@Subscribe
	public void handleEvent(QueryEvents.QueryParameterInsertedEvent event) {
		showSmsTemplateTesterProxyView(Arrays.asList(event.getQueryParameter()));
	}

	/**
	 * isAssignableFrom accepts a target class of VSmsTemplate or any of its supertypes; selecting
	 * a row also opens its form right away.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSmsTemplate.class)) {
			selectedSmsTemplate = (VSmsTemplate) event.getSelectedBean();
		} else {
			selectedSmsTemplate = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedSmsTemplate != null) {
			showSmsTemplateFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SMS_TEMPLATE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllSmsTemplatesAndRefresh();
	}

	/**
	 * Runs after every change to the whole selection, so the header, the table search and the
	 * button states all follow the new list together.
	 */
	private void selectOrDeselectAllSmsTemplatesAndRefresh() {
		selectOrDeselectAllSmsTemplates();
		getSmsTemplateTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VSmsTemplate.class)) {
			VSmsTemplate smsTemplate = (VSmsTemplate) event.getBean();
			if(event.isChecked()) {
				if(getSmsTemplateFromSelectedListById(smsTemplate.getIdSmsTemplate()) == null) {
					selectedSmsTemplates.add(smsTemplate);
				}
			} else {
				// When no entry matches, remove(null) leaves the list unchanged, since null is
				// never added to it.
				VSmsTemplate smsTemplateToRemove = getSmsTemplateFromSelectedListById(smsTemplate.getIdSmsTemplate());
				selectedSmsTemplates.remove(smsTemplateToRemove);
			}
			setFieldsEnabledOrDisabled();
		}
	}

	/**
	 * Exports the checked ids in selection order, and the returned bytes are offered as
	 * SMS_TEMPLATE_EXPORT.ser attached to a confirmation question. A CheckException is shown as a
	 * warning and an IrmException as an error.
	 */
	@Subscribe
	public void handleEvent(SmsTemplateEvents.ExportSmsTemplatesEvent event) {
		try {
			byte[] byteExportData = getEjbProxy().getSmsTemplate()
					.getSmsTemplateTransferDataFromIdSmsTemplateList(getMarinaProxy(), getIdSmsTemplateListFromSelectedTemplates());
			view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"),
					new FileByteData("SMS_TEMPLATE_EXPORT.ser", byteExportData));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private List<Long> getIdSmsTemplateListFromSelectedTemplates() {
		List<Long> idSmsTemplateList = new ArrayList<>();
		for(VSmsTemplate smsTemplate : selectedSmsTemplates) {
			idSmsTemplateList.add(smsTemplate.getIdSmsTemplate());
		}
		return idSmsTemplateList;
	}

	/**
	 * After a successful import, select-all is turned off, the selection is cleared and the table
	 * is searched again; on failure the selection stays as it was and only the message is shown.
	 */
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			getEjbProxy().getSmsTemplate().writeSmsTemplateTransferDataInFileToDatabase(getMarinaProxy(), event.getFile());
			selectAll = false;
			selectOrDeselectAllSmsTemplatesAndRefresh();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

}
