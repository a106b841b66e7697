/*
 * Drives the e-mail template manager screen by tracking two selections: one table row chosen for
 * edit, timers and test, and a list of rows ticked in an extra checkbox column for export. The
 * superclass constructor builds the form and table and runs the first search before this class
 * sets its fields, so init here already has a table presenter. Each event-bus handler updates a
 * selection and then calls setFieldsEnabledOrDisabled so the buttons follow it. Export and import
 * go through the EJB email-template service. The test flow may ask for query parameters before it
 * opens the tester.
 */
package si.galsavo.mmweb.views.email;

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
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EmailTemplateManagerPresenter extends EmailTemplateSearchPresenter {

	/**
	 * Property id of the added checkbox column; header clicks are matched against it to toggle
	 * select-all.
	 */
	private final static String EMAIL_TEMPLATE_COLUMN_ID = "emailTemplateColumnId";

	private EmailTemplateManagerView view;

	/**
	 * Row chosen through table selection, or null when nothing or a non-template bean is selected;
	 * null disables edit, timers and test.
	 */
	private VEmailTemplate selectedEmailTemplate;
	/**
	 * Rows ticked in the checkbox column, distinct by id. The view's column gets this same
	 * instance, and the list is only cleared or appended to, never reassigned.
	 */
	private List<VEmailTemplate> selectedEmailTemplates;
	/**
	 * Starts false, and each click on the checkbox column header flips it.
	 */
	private boolean selectAll;

	public EmailTemplateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EmailTemplateManagerView view, VEmailTemplate emailTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, emailTemplateFilterData);
		this.view = view;
		this.selectedEmailTemplates = new ArrayList<VEmailTemplate>();
		// Runs after super, so the table presenter exists by now. Both classes' init and
		// field-setup methods are private, so each class runs its own set.
		init();
	}

	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(EMAIL_TEMPLATE_COLUMN_ID, selectedEmailTemplates);
		selectOrDeselectAllTemplates();
	}

	private void selectOrDeselectAllTemplates() {
		// The header shows a checked ballot-box entity while all rows are selected and an empty
		// one otherwise; at start selectAll is false, so the list is cleared.
		view.setTableHeaderCaption(EMAIL_TEMPLATE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if (selectAll) {
			selectAllTemplates();
		} else {
			selectedEmailTemplates.clear();
		}
	}

	private void selectAllTemplates() {
		// Adds each row of the table's full result list that is not already present by id, so
		// repeated select-all stores no duplicates.
		for (VEmailTemplate emailTemplate :	getEmailTemplateTablePresenter().getAllResultList() ) {
			if (getEmailTemplateFromSelectedListById(emailTemplate.getIdEmailTemplate()) == null) {
				selectedEmailTemplates.add(emailTemplate);
			}
		}
	}

	/**
	 * Linear scan by id that returns the stored instance, or null when none matches; callers use
	 * it both as a membership test and to get the exact object to remove.
	 */
	private VEmailTemplate getEmailTemplateFromSelectedListById(Long idEmailTemplate) {
		for (VEmailTemplate selectedEmailtemplate : selectedEmailTemplates) {
			if (NumberUtils.isEqualTo(selectedEmailtemplate.getIdEmailTemplate(), idEmailTemplate)) {
				return selectedEmailtemplate;
			}
		}
		return null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Insert never depends on selection; edit, timers and test need a selected row; export
		// needs at least one ticked row.
		view.setInsertEmailTemplateButtonEnabled(true);
		view.setEditEmailTemplateButtonEnabled(selectedEmailTemplate != null);
		view.setEditEmailTemplateTimersButtonEnabled(selectedEmailTemplate != null);
		view.setTestEmailTemplateButtonEnabled(selectedEmailTemplate != null);
		view.setExportEmailTemplatesButtonEnabled(!Utils.isNullOrEmpty(selectedEmailTemplates));
	}
	
	private void setFieldsVisibility() {
		// The timers button is visible only to a marina master user who also holds the TIMERS
		// right.
		view.setEditEmailTemplateTimersButtonVisible(getProxy().isMarinaMaster() 
				&& getProxy().doesUserHaveRight(RightsPravica.TIMERS));
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.InsertEmailTemplateEvent event) {
		view.showEmailTemplateFormView(new EmailTemplate());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.EditEmailTemplateEvent event) {
		showEmailTemplateFormViewFromSelectedEmailTemplate();
	}
	
	private void showEmailTemplateFormViewFromSelectedEmailTemplate() {
		// Reloads the full entity by id, because the table row is only a VEmailTemplate. Callers
		// must ensure a row is selected.
		EmailTemplate emailTemplate = getEjbProxy().getUtils().findEntity(
				EmailTemplate.class, selectedEmailTemplate.getIdEmailTemplate());
		view.showEmailTemplateFormView(emailTemplate);
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.ShowEmailTemplateTimerViewEvent event) {
		view.showEmailTemplateTimerView(selectedEmailTemplate.getIdEmailTemplate());
	}

	@Subscribe
	public void handleEvent(EmailTemplateEvents.ShowEmailAttachmentsDataShowerViewEvent event) {
		// The main query comes from the template's first tag. If that query has active parameters,
		// the parameter form opens and the tester follows from QueryParameterInsertedEvent;
		// otherwise the tester opens at once with null parameters.
		QueryDB mainQuery = StringUtils.isNotBlank(selectedEmailTemplate.getTemplateValue()) 
				? getQueryFromTemplateValue(selectedEmailTemplate.getTemplateValue())
				: null;
		if(Objects.nonNull(mainQuery)
				&& getEjbProxy().getQueryParameter().countActiveQueryParameteryByIdQuery(mainQuery.getIdQuery()) > 0) {
			view.showQueryParameterInsertFormView(mainQuery.getIdQuery());
		}
		else {
			showEmailTemplateTesterProxyView(null);
		}
	}
	
	private QueryDB getQueryFromTemplateValue(String templateValue) {
		// Only the first tag names the query; an empty tag list gives null, which skips the
		// parameter step.
		List<String> templateTags = getEjbProxy().getEmailTemplate().getTagsForTemplate(templateValue);
		if(Utils.isNullOrEmpty(templateTags)) {
			return null;
		}
		return getEjbProxy().getQueryDB().getActiveQueryByName(templateTags.get(0));
	}
	
	private void showEmailTemplateTesterProxyView(List<QueryParameterData> parameters) {
		EmailTemplateData emailTemplateData = new EmailTemplateData(selectedEmailTemplate.getIdEmailTemplate(), parameters);
		view.showEmailTemplateTesterProxyView(emailTemplateData);
	}

    @Subscribe
    public void handleEvent(QueryEvents.QueryParameterInsertedEvent event) {
    	// Wraps the one inserted parameter in a fixed-size single-element list for the tester.
    	showEmailTemplateTesterProxyView(Arrays.asList(event.getQueryParameter()));
    }

	@Subscribe
	public void handleEvent(EmailTemplateEvents.EmailTemplateWriteToDBSuccessEvent event) {
		getEmailTemplateTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class equal to VEmailTemplate or one of its
		// supertypes; any other selection, or none, clears the selected row.
		if(event.getSelectedBean() != null
				&& event.getTargetClass().isAssignableFrom(VEmailTemplate.class)) {
			selectedEmailTemplate = (VEmailTemplate) event.getSelectedBean();
		} else {
			selectedEmailTemplate = null;
		}
		
		setFieldsEnabledOrDisabled();
		
		// Selecting a row also opens its form straight away, the same as pressing edit.
		if(Objects.nonNull(selectedEmailTemplate)) {
			showEmailTemplateFormViewFromSelectedEmailTemplate();
		}
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), EMAIL_TEMPLATE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();	
		} 
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllTemplatesAndRefresh();
	}

	private void selectOrDeselectAllTemplatesAndRefresh() {
		// Updates the caption and list first, then reruns the search, then recomputes the buttons
		// so export matches the new list.
		selectOrDeselectAllTemplates();
		getEmailTemplateTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(event.getBean() != null
				&& event.getBean().getClass().isAssignableFrom(VEmailTemplate.class)) {
			VEmailTemplate emailTemplate = (VEmailTemplate) event.getBean();
			if (event.isChecked()) {
				// Checks by id before adding, so a row ticked twice, or already added by
				// select-all, is stored once.
				if (getEmailTemplateFromSelectedListById(emailTemplate.getIdEmailTemplate()) == null) {
					selectedEmailTemplates.add(emailTemplate);
				}
			} else {
				// Looks up the stored instance by id, because the event bean may be a different
				// object for the same row.
				VEmailTemplate emailTemplateToRemove = getEmailTemplateFromSelectedListById(emailTemplate.getIdEmailTemplate());
				selectedEmailTemplates.remove(emailTemplateToRemove);
			}
			setFieldsEnabledOrDisabled();
		}
	}
	
	@Subscribe
	public void handleEvent(EmailTemplateEvents.ExportEmailTemplatesEvent event) {
		try {
			// Gets export bytes for the ticked ids and offers them as EMAIL_TEMPLATE_EXPORT.ser
			// together with a confirmation question.
			byte[] byteExportData = getEjbProxy().getEmailTemplate().getEmailTemplateTransferDataFromIdEmailTemplateList(getMarinaProxy(), getIdEmailTemplateListFromSelectedTemplates());
			view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"), new FileByteData("EMAIL_TEMPLATE_EXPORT.ser", byteExportData));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private List<Long> getIdEmailTemplateListFromSelectedTemplates() {
		List<Long> idEmailTemplateList = new ArrayList<Long>();
		for (VEmailTemplate emailTemplate : selectedEmailTemplates) {
			idEmailTemplateList.add(emailTemplate.getIdEmailTemplate());
		}
		return idEmailTemplateList;
	}

	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			// After the write, reapplies the select-all state and refreshes the table; if either
			// exception is thrown, neither the refresh nor the notification happens.
			getEjbProxy().getEmailTemplate().writeEmailTemplateTransferDataInFileToDatabase(getMarinaProxy(), event.getFile());
			selectOrDeselectAllTemplatesAndRefresh();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

}
