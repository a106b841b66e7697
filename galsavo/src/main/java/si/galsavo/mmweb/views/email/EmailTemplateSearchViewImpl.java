/*
 * Builds a window for filtering email templates: a bordered row of filter fields bound to a
 * VEmailTemplate bean, a row of search buttons below it, and, on request, a lazily loaded results
 * table with its own presenter. init must run before the field methods, because it creates the
 * form that clearAllFormFields, setFieldEnabledById and setFieldVisibleById read. The window
 * layout is filled in call order: filter box, search buttons, then the table once
 * addEmailTemplateTable runs. The search buttons and filter fields get the presenter bus, while
 * the table view gets a new local bus of its own.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.EmailTemplateCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class EmailTemplateSearchViewImpl extends BaseViewWindowImpl implements EmailTemplateSearchView {

	/**
	 * Form bound to the filter bean; it stays null until init runs, so the field methods throw
	 * NullPointerException if called earlier.
	 */
	private BeanFieldGroup<VEmailTemplate> emailTemplateFilterForm;
	private FieldCreator<VEmailTemplate> emailTemplateFilterFieldCreator;
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Set only by addEmailTemplateTable; getEmailTemplateTableView returns null before that call,
	 * and a second call replaces this reference.
	 */
	private EmailTemplateTableViewImpl emailTemplateTableViewImpl;

	public EmailTemplateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VEmailTemplate emailTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the field creator
		// for components by property id.
		initFormsAndFieldCreators(emailTemplateFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VEmailTemplate emailTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.emailTemplateFilterForm = getProxy().getWebUtilityManager().createFormForBean(VEmailTemplate.class, emailTemplateFilterData);
		this.emailTemplateFilterFieldCreator = new FieldCreator<VEmailTemplate>(VEmailTemplate.class, emailTemplateFilterForm, dataSourceMap, getPresenterEventBus(),
				emailTemplateFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered box is added to the window first, so it sits above the search buttons added
		// at the end of this method and the table added later.
		getLayout().addComponent(content);
		// Each id must name a VEmailTemplate property that the field creator can build a component
		// for.
		Component nnlocationIdField = emailTemplateFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component typeField = emailTemplateFilterFieldCreator.createComponentByPropertyID("type");
		Component nameField = emailTemplateFilterFieldCreator.createComponentByPropertyID("name");
		Component subjectField = emailTemplateFilterFieldCreator.createComponentByPropertyID("subject");
		Component contentField = emailTemplateFilterFieldCreator.createComponentByPropertyID("content");
		Component actField = emailTemplateFilterFieldCreator.createComponentByPropertyID("act");
		// Only these four get width 100; nnlocationId and type keep the size they were created
		// with.
		getProxy().getWebUtilityManager().setWidthToComponents(100, nameField, subjectField, contentField, actField);
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, typeField, nameField, subjectField, contentField, actField);
		// Places the act field at the bottom-left of its slot in the row.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		this.searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public EmailTemplateTablePresenter addEmailTemplateTable(ProxyData proxyData, VEmailTemplate emailTemplateFilterData) {
		// A fresh bus for each table keeps the table view's events apart from the window's
		// presenter bus; the table presenter is given both buses.
		EventBus localEventBus = new EventBus();
		this.emailTemplateTableViewImpl = new EmailTemplateTableViewImpl(localEventBus, getProxy());
		EmailTemplateTablePresenter emailTemplateTablePresenter = new EmailTemplateTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				emailTemplateTableViewImpl, emailTemplateFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// The cell style generator is set before the table is added to the layout.
		emailTemplateTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new EmailTemplateCellStyleGenerator());
		// Added after the search buttons, so the table appears below them.
		getLayout().addComponent(emailTemplateTableViewImpl.getLazyCustomTable());
		return emailTemplateTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets only type, name, subject and content to null; nnlocationId and act keep their
		// values.
		emailTemplateFilterForm.getField("type").setValue(null);
		emailTemplateFilterForm.getField("name").setValue(null);
		emailTemplateFilterForm.getField("subject").setValue(null);
		emailTemplateFilterForm.getField("content").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Throws NullPointerException when id names no field bound in the form.
		emailTemplateFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		emailTemplateFilterForm.getField(id).setVisible(visible);
	}

	public EmailTemplateTableViewImpl getEmailTemplateTableView() {
		return emailTemplateTableViewImpl;
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}

}
