/*
 * Vaadin window for offer search. It binds the caller's filter bean to a form and lays out a row
 * with the date range and the owner checkbox, then the search buttons, a tab sheet, and finally
 * the table added by addOfferTable. Button clicks and tab changes reach the presenter as events on
 * the presenter bus. A tab change posts TabSelectionChangedEvent carrying the selected tab's id.
 * init must run before addTab, selectTabById, clearAllFormFields or
 * setDoNotFilterByOwnerFieldVisible, because those use the form, fields and tab sheet that init
 * creates.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OfferSearchViewImpl extends BaseViewWindowImpl implements OfferSearchView {

	/**
	 * Bound to the caller's bean, so field edits land in the same filter object the presenter and
	 * the table search read.
	 */
	private BeanFieldGroup<VMDeNa> mDeNaFilterForm;
	private FieldCreator<VMDeNa> mDeMaFilterFieldCreator;
	/**
	 * Maps a tab id to its placeholder component so selectTabById can find a tab by status code. A
	 * repeated id replaces the map entry, but both tabs stay in the sheet.
	 */
	private Map<String, Component> tabSheetComponentMap;
	private TabSheet tabSheet;
	private CustomCheckBox doNotFilterByOwnerField;
	private OfferTableViewImpl offerTableViewImpl;
	
	public OfferSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxyViewData) {
		super(presenterEventBus, proxyViewData, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mDeNaFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		mDeNaFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMDeNa.class, mDeNaFilterData);
		mDeMaFilterFieldCreator = new FieldCreator<>(VMDeNa.class, mDeNaFilterForm, dataSourceMap, 
				getPresenterEventBus(), mDeNaFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		
		Component datumDnFromField = mDeMaFilterFieldCreator.createComponentByPropertyID("datumDnFrom");
		Component datumDnToField = mDeMaFilterFieldCreator.createComponentByPropertyID("datumDnTo");
		// The cast requires the field creator to return a CustomCheckBox for this property.
		doNotFilterByOwnerField = (CustomCheckBox) mDeMaFilterFieldCreator.createComponentByPropertyID("doNotfilterByOwner");
		doNotFilterByOwnerField.setWidth(65);
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(datumDnFromField, datumDnToField, doNotFilterByOwnerField);
		firstRowFilterLayout.setComponentAlignment(doNotFilterByOwnerField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(firstRowFilterLayout);
		
		// The buttons are given the presenter bus, where the presenter listens for search and
		// clear clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
		
		addTabSheet();
	}
	
	private void addTabSheet() {
		tabSheetComponentMap = new HashMap<>();
		tabSheet = new TabSheet();
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		getLayout().addComponent(tabSheet);
	}
	
	/**
	 * The null check skips events that leave no tab selected. The cast holds for tabs added
	 * through addTab, which always wrap a TabEmtpyComponent.
	 */
	private TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
		
		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			if(Objects.nonNull(event.getTabSheet().getSelectedTab())){
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTab(String id, String caption, int counter) {
		// The component carries the id so the tab-change listener can recover the status code from
		// the selected tab.
		TabEmtpyComponent tabEmptyComponent = new TabEmtpyComponent(id);
		tabSheetComponentMap.put(id, tabEmptyComponent);
		tabSheet.addTab(tabEmptyComponent, caption).setClosable(false);
	}
	
	@Override
	public OfferTablePresenter addOfferTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		// Each table gets a fresh local bus for its own view and presenter traffic. Its presenter
		// also receives this window's presenter bus.
		EventBus localEventBus = new EventBus();
		offerTableViewImpl = new OfferTableViewImpl(localEventBus, getProxy());
		OfferTablePresenter proformaInvoiceTablePresenter = new OfferTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, offerTableViewImpl, mDeNaFilterData);
		// Added after the tab sheet, so the table sits below the tabs.
		getLayout().addComponent(offerTableViewImpl.getLazyCustomTable());
		return proformaInvoiceTablePresenter;
	}
	
	public OfferTableViewImpl getOfferTableView() {
		return offerTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the two date fields are reset; the owner checkbox and the selected tab keep their
		// values.
		mDeNaFilterForm.getField("datumDnFrom").setValue(null);
		mDeNaFilterForm.getField("datumDnTo").setValue(null);
	}
	
	public void setDoNotFilterByOwnerFieldVisible(boolean visible) {
		doNotFilterByOwnerField.setVisible(visible);
	}
	
	public void selectTabById(String id) {
		tabSheet.setSelectedTab(tabSheetComponentMap.get(id));
	}
}
