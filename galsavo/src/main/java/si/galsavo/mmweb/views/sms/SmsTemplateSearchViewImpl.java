/*
 * Builds the SMS template search window. init binds the given filter bean to a BeanFieldGroup and
 * wraps it in a FieldCreator, then lays out a bordered row of five filter fields followed by the
 * search buttons. addSmsTemplateTable later appends a lazily loaded result table, driven by its
 * own SmsTemplateTablePresenter that is handed a filter bean. The field setters below act on
 * fields the form holds, so init must run before clearAllFormFields, setFieldEnabledById or
 * setFieldVisibleById.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SmsTemplateCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SmsTemplateSearchViewImpl extends BaseViewWindowImpl implements SmsTemplateSearchView {

	/**
	 * Created in init and null until then, so every field helper in this class depends on init
	 * having run.
	 */
	private BeanFieldGroup<VSmsTemplate> smsTemplateFilterForm;
	private FieldCreator<VSmsTemplate> smsTemplateFilterFieldCreator;
	private SearchButtonsLayout searchButtonsLayout;
	
	/**
	 * Set by addSmsTemplateTable and null until that is called; a second call replaces it.
	 */
	private SmsTemplateTableViewImpl smsTemplateTableViewImpl;
	
	public SmsTemplateSearchViewImpl(EventBus presenterEventBus,ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VSmsTemplate smsTemplateFilterData,Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because initLayout builds every filter
		// component through the field creator.
		initFormsAndFieldCreators(smsTemplateFilterData,dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSmsTemplate smsTemplateFilterData,
										   Map<String, ListDataSource<?>> dataSourceMap) {
		smsTemplateFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSmsTemplate.class, smsTemplateFilterData);
		smsTemplateFilterFieldCreator = new FieldCreator<>(VSmsTemplate.class, smsTemplateFilterForm, dataSourceMap, getPresenterEventBus(),
				smsTemplateFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	@SuppressWarnings("deprecation")
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Added to the window layout before the search buttons, so the filters sit above them; a
		// table added later by addSmsTemplateTable goes below both.
		getLayout().addComponent(content);
		
		//LINE ONE
		Component nnlocationIdField = smsTemplateFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nameField = smsTemplateFilterFieldCreator.createComponentByPropertyID("name");
		Component receiverField = smsTemplateFilterFieldCreator.createComponentByPropertyID("receiver");
		Component contentField = smsTemplateFilterFieldCreator.createComponentByPropertyID("content");
		Component actField = smsTemplateFilterFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		// Each property id above must be a VSmsTemplate property the field creator can build, and
		// the order here fixes the left-to-right order of the row.
		filtersLayout.addComponents(nnlocationIdField, nameField, receiverField, contentField, actField);
		// Vaadin aligns components to the top left by default; this pins only the act field to the
		// bottom of its slot.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public SmsTemplateTablePresenter addSmsTemplateTable(ProxyData proxyData, VSmsTemplate smsTemplateFilterData) {
		// A fresh bus for each table lets the table view and its presenter exchange events on
		// their own, while this window's presenter bus is passed to the presenter as its global
		// bus.
		EventBus localEventBus = new EventBus();
		smsTemplateTableViewImpl = new SmsTemplateTableViewImpl(localEventBus, getProxy());
		
		SmsTemplateTablePresenter smsTemplateTablePresenter = new SmsTemplateTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				smsTemplateTableViewImpl, smsTemplateFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Set after the presenter constructor has called initView on the table view.
		smsTemplateTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SmsTemplateCellStyleGenerator());

		getLayout().addComponent(smsTemplateTableViewImpl.getLazyCustomTable());
		return smsTemplateTablePresenter;
	}
	
	public SmsTemplateTableViewImpl getSmsTemplateTableView() {
		return smsTemplateTableViewImpl;
	}
	
	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
	@Override
	public void clearAllFormFields() {
		// Resets only the name, receiver and content fields; nnlocationId and act keep their
		// values.
		smsTemplateFilterForm.getField("name").setValue(null);
		smsTemplateFilterForm.getField("receiver").setValue(null);
		smsTemplateFilterForm.getField("content").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must be a property bound in the filter form by init.
		smsTemplateFilterForm.getField(id).setEnabled(enabled);		
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		smsTemplateFilterForm.getField(id).setVisible(visible);		
	}
}
