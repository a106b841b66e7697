/*
 * Vaadin window for the extended owner search. init binds a form to the filter bean, addLayout
 * creates a 4 by 2 grid that the four field adders fill in call order, and addOwnerTable builds
 * the results table view and presenter on a new event bus and adds the table component to the
 * window. Clearing the filter reaches the fields by rebinding the form to the bean.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerSearchExtendedViewImpl extends BaseViewWindowImpl implements OwnerSearchExtendedView {

	private BeanFieldGroup<VKupci> ownerFilterForm;
	private FieldCreator<VKupci> ownerFilterFieldCreator;

	private GridLayout contentLayout;
	
	private OwnerTableExtendedViewImpl ownerTableViewImpl;

	public OwnerSearchExtendedViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciFilterData, dataSourceMap);
	}

	@Override
	public void closeView() {
		close();
	}

	private void initFormsAndFieldCreators(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupci.class, kupciFilterData);
		ownerFilterFieldCreator = new FieldCreator<VKupci>(VKupci.class, ownerFilterForm, dataSourceMap, getPresenterEventBus(), kupciFilterData, getProxy().getFieldCreatorProxyData());
	}

	@Override
	public void addLayout() {
		// With four columns, the four fields added without coordinates fill the first row from
		// left to right, in the order the presenter calls their adders.
		contentLayout = new GridLayout(4, 2);
		contentLayout.setSpacing(true);
		
		// The grid sits inside a full sized wrapper aligned middle left, and only that wrapper is
		// added to the window layout.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentLayout, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
	}

	@Override
	public void addPriimekField() {
		Component priimekField = ownerFilterFieldCreator.createComponentByPropertyID("priimek");
		contentLayout.addComponent(priimekField);
	}

	@Override
	public void addImeField() {
		Component imeField = ownerFilterFieldCreator.createComponentByPropertyID("ime");
		contentLayout.addComponent(imeField);
	}

	@Override
	public void addNdrzavaField() {
		Component ndrzavaField = ownerFilterFieldCreator.createComponentByPropertyID("ndrzava");
		contentLayout.addComponent(ndrzavaField);
	}
	
	@Override
	public void addVrstaField() {
		Component vrstaField = ownerFilterFieldCreator.createComponentByPropertyID("vrsta");
		contentLayout.addComponent(vrstaField);
	}
	@Override
	public void addSearchButtons() {
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public OwnerTableExtendedPresenter addOwnerTable(ProxyData proxyData, VKupci kupciFilterData) {
		// A new bus keeps the table view's events separate from this window's bus. The table
		// presenter receives both buses.
		EventBus localEventBus = new EventBus();
		ownerTableViewImpl = new OwnerTableExtendedViewImpl(localEventBus, getProxy());
		OwnerTableExtendedPresenter ownerTablePresenter = new OwnerTableExtendedPresenter(getPresenterEventBus(), localEventBus,
				proxyData, ownerTableViewImpl, kupciFilterData);
		// The table component is added after its presenter is built, below the search buttons if
		// those were added first.
		getLayout().addComponent(ownerTableViewImpl.getLazyCustomTable());
		return ownerTablePresenter;
	}

	@Override
	public void setFilterFormDataSource(VKupci kupciFilterData) {
		// Rebinding makes every form field reload its value from the bean, so properties nulled by
		// a clear show as empty.
		ownerFilterForm.setItemDataSource(kupciFilterData);
	}

	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Stays null until addOwnerTable has run.
	 */
	public OwnerTableExtendedViewImpl getOwnerTableView() {
		return ownerTableViewImpl;
	}
}
