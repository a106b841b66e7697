/*
 * Vaadin window for asset search, laid out as a bordered row of filter fields bound to the VAsset
 * filter bean, then the search buttons, then the lazy results table. init must run before any
 * field method, because those methods read the BeanFieldGroup it creates. The results table gets
 * its own new event bus, while the field creator and search buttons use the presenter bus passed
 * to the constructor.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AssetSearchViewImpl extends BaseViewWindowImpl implements AssetSearchView {

	/**
	 * Null until init runs; clearFieldValueById and the location setters call getField on it and
	 * need it set.
	 */
	private BeanFieldGroup<VAsset> assetFilterForm;
	private FieldCreator<VAsset> assetFilterFieldCreator;
	private AssetTableViewImpl assetTableViewImpl;

	public AssetSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		addShortcutListener(ctrlJShortcutListener);
	}
	
	private ShortcutListener ctrlJShortcutListener = new ShortcutListener("CTRLJ", KeyCode.J, new int[]{ModifierKey.CTRL}) {
		@Override
		public void handleAction(Object sender, Object target) {
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VAsset assetFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(assetFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VAsset assetFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's bean, the same object the presenter and table
		// presenter hold.
		assetFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAsset.class, assetFilterData);
		assetFilterFieldCreator = new FieldCreator<>(VAsset.class, assetFilterForm, 
				dataSourceMap, getPresenterEventBus(), assetFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);		
	    // The ids used for select fields match the keys of the dataSourceMap built by the
	    // presenter: nnlocationId, idType and idCategory.
	    Component nnlocationIdField = assetFilterFieldCreator.createComponentByPropertyID("nnlocationId");
	    Component idTypeField = assetFilterFieldCreator.createComponentByPropertyID("idType");
	    Component idCategoryField = assetFilterFieldCreator.createComponentByPropertyID("idCategory");
	    Component nameField = assetFilterFieldCreator.createComponentByPropertyID("name");
	    Component barcodeField = assetFilterFieldCreator.createComponentByPropertyID("barcode");
	    Component activeField = assetFilterFieldCreator.createComponentByPropertyID("active");
	    // Full width goes to the five text and select fields; the active field keeps its own width
	    // and is aligned to the bottom of the row below.
	    getProxy().getWebUtilityManager().setWidthToComponents(100, nnlocationIdField, idTypeField, idCategoryField, nameField, barcodeField);
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, idTypeField, idCategoryField, 
				nameField, barcodeField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		// The buttons go into the window layout below the bordered filter box, not inside it, and
		// are built with the presenter bus and locale.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public AssetTablePresenter addAssetTable(ProxyData proxyData, VAsset assetFilterData) {
		// A new bus for each table keeps table events separate; the table presenter's global bus
		// is this window's presenter bus, so events it posts as global reach this window's bus.
		EventBus localEventBus = new EventBus();
		assetTableViewImpl = new AssetTableViewImpl(localEventBus, getProxy());
		AssetTablePresenter assetTablePresenter = new AssetTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, assetTableViewImpl, assetFilterData);
		// Called after init, so the table is placed below the search buttons.
		getLayout().addComponent(assetTableViewImpl.getLazyCustomTable());
		return assetTablePresenter;
	}
	
	public AssetTableViewImpl getAssetTableView() {
		return assetTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		//important note : this method is used ONLY to set and show/hide the data
		//                 of the components AFTER the search button click.
		//                 Do not forget to also refresh the LIST DATA SOURCES 
		//                 of fields NOT used as filter(for data created after init)
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// The id must name a field bound in init (the presenter uses idType, idCategory and name);
		// getField returns null for ids with no bound field.
		assetFilterForm.getField(id).setValue(null);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		assetFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		assetFilterForm.getField("nnlocationId").setVisible(visible);
	}

}
