/*
 * Extends the template search screen with editing, multi-selection, export and import of web page
 * templates, reacting to events posted on the presenter bus. Selecting a single row opens the form
 * view at once. A checkbox column, backed by the selectedWebPageTemplates list that the view
 * receives, collects rows for export, and clicking that column's header toggles selection of every
 * result. After each selection change, setFieldsEnabledOrDisabled updates which buttons are
 * enabled; export turns the checked ids into bytes offered as a file, and an uploaded file is
 * written to the database before a fresh search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WebPageTemplateManagerPresenter extends WebPageTemplateSearchPresenter {

	private static final String WEB_PAGE_TEMPLATE_COLUMN_ID = "webPageTemplateColumnId";

	private WebPageTemplateManagerView view;

	private VWebPageTemplate selectedWebPageTemplate;
	/**
	 * Handed to the view's checkbox column in addOrRemoveComponents and only changed in place,
	 * never reassigned, so the column and this presenter work on the same list.
	 */
	private List<VWebPageTemplate> selectedWebPageTemplates;
	/**
	 * Starts false and is flipped by each click on the checkbox column header.
	 */
	private boolean selectAll;

	public WebPageTemplateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WebPageTemplateManagerView view,
			VWebPageTemplate webPageTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, webPageTemplateFilterData);
		this.view = view;
		this.selectedWebPageTemplates = new ArrayList<>();
		// init runs last so that view and the selection list are set before the view builds its
		// checkbox column.
		init();
	}

	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(WEB_PAGE_TEMPLATE_COLUMN_ID, selectedWebPageTemplates);
		selectOrDeselectAllWebPageTemplates();
	}

	private void selectOrDeselectAllWebPageTemplates() {
		// The header shows one of two HTML character references depending on selectAll; switching
		// it off clears every checked row.
		view.setTableHeaderCaption(WEB_PAGE_TEMPLATE_COLUMN_ID, (selectAll ? "&#x2611;" : "&#x2610;"));
		if (selectAll) {
			selectAllWebPageTemplates();
		} else {
			selectedWebPageTemplates.clear();
		}
	}

	/**
	 * Adds every result not already checked, matched by id, so no template appears twice. For
	 * example, with id 5 checked and results 5 and 7, only 7 is added.
	 */
	private void selectAllWebPageTemplates() {
		for (VWebPageTemplate webPageTemplate : getWebPageTemplateTablePresenter().getAllResultList()) {
			if (getWebPageTemplateFromSelectedListById(webPageTemplate.getIdWebPageTemplate()) == null) {
				selectedWebPageTemplates.add(webPageTemplate);
			}
		}
	}

	/**
	 * Linear search that matches on the id value through NumberUtils.isEqualTo rather than on
	 * object identity, returning the first match or null.
	 */
	private VWebPageTemplate getWebPageTemplateFromSelectedListById(Long idWebPageTemplate) {
		for (VWebPageTemplate webPageTemplate : selectedWebPageTemplates) {
			if (NumberUtils.isEqualTo(webPageTemplate.getIdWebPageTemplate(), idWebPageTemplate)) {
				return webPageTemplate;
			}
		}
		return null;
	}

	private void setFieldsEnabledOrDisabled() {
		// Insert is always enabled, edit needs a selected row, and export needs at least one
		// checked row.
		view.setInsertWebPageTemplateButtonEnabled(true);
		view.setEditWebPageTemplateButtonEnabled(Objects.nonNull(selectedWebPageTemplate));
		view.setExportWebPageTemplatesButtonButtonEnabled(!Utils.isNullOrEmpty(selectedWebPageTemplates));
	}

	@Subscribe
	public void handleEvent(WebPageTemplateEvents.InsertWebPageTemplateEvent event) {
		view.showWebPageTemplateFormView(new WebPageTemplate());
	}

	@Subscribe
	public void handleEvent(WebPageTemplateEvents.EditWebPageTemplateEvent event) {
		showWebPageTemplateFormViewFromSelectedObject();
	}

	private void showWebPageTemplateFormViewFromSelectedObject() {
		// Table rows are VWebPageTemplate entries, so the full WebPageTemplate entity is loaded by
		// id before the form opens; selectedWebPageTemplate must be set here.
		WebPageTemplate webPageTemplate = getEjbProxy().getUtils()
				.findEntity(WebPageTemplate.class, selectedWebPageTemplate.getIdWebPageTemplate());
		view.showWebPageTemplateFormView(webPageTemplate);
	}

	@Subscribe
	public void handleEvent(WebPageTemplateEvents.WebPageTemplateWriteToDBSuccessEvent event) {
		// A saved template shows up in the table by repeating the current search.
		getWebPageTemplateTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a table whose target class is not VWebPageTemplate or a supertype,
		// clears the current row. A valid selection also opens the form straight away, without the
		// edit button.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VWebPageTemplate.class)) {
			selectedWebPageTemplate = (VWebPageTemplate) event.getSelectedBean();
		} else {
			selectedWebPageTemplate = null;
		}
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedWebPageTemplate)) {
			showWebPageTemplateFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only the checkbox column's header toggles select-all; other header clicks are ignored
		// here.
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), WEB_PAGE_TEMPLATE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllWebPageTemplatesAndRefresh();
	}

	/**
	 * The search runs after the list changes so the table is refreshed against the updated list,
	 * and the buttons then follow the new selection.
	 */
	private void selectOrDeselectAllWebPageTemplatesAndRefresh() {
		selectOrDeselectAllWebPageTemplates();
		getWebPageTemplateTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if (event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VWebPageTemplate.class)) {
			return;
		}
		VWebPageTemplate webPageTemplate = (VWebPageTemplate) event.getBean();
		// Checking adds the row once by id. Unchecking removes the entry with the same id; when
		// none is found, remove(null) leaves the list unchanged.
		if (event.isChecked()) {
			if (getWebPageTemplateFromSelectedListById(webPageTemplate.getIdWebPageTemplate()) == null) {
				selectedWebPageTemplates.add(webPageTemplate);
			}
		} else {
			VWebPageTemplate templateToRemove = getWebPageTemplateFromSelectedListById(webPageTemplate.getIdWebPageTemplate());
			selectedWebPageTemplates.remove(templateToRemove);
		}
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(WebPageTemplateEvents.ExportWebPageTemplatesEvent event) {
		try {
			// Builds export bytes from the ids of all checked rows and offers them in a question
			// dialog as WEB_PAGE_TEMPLATE_EXPORT.ser. A CheckException is shown as a warning and
			// an IrmException as an error.
			byte[] byteExportData = getEjbProxy().getWebPageTemplate()
					.getWebPageTemplateTransferByteDataFromIdWebPageTemplateList(getMarinaProxy(),
							getIdWebPageTemplateListFromSelectedWebPageTemplates());
			view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"),
					new FileByteData("WEB_PAGE_TEMPLATE_EXPORT.ser", byteExportData));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private List<Long> getIdWebPageTemplateListFromSelectedWebPageTemplates() {
		return selectedWebPageTemplates.stream().map(t -> t.getIdWebPageTemplate()).collect(Collectors.toList());
	}

	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			// Every file upload posted on this bus is imported, and the table then goes back to
			// its first page and searches again so the imported rows appear.
			getEjbProxy().getWebPageTemplate().writeWebPageTemplateTransferDataInFileToDatabase(getMarinaProxy(), event.getFile());
			getWebPageTemplateTablePresenter().goToFirstPageAndSearch();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}
