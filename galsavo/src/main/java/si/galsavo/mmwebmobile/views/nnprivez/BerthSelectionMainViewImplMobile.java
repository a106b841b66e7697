/*
 * Embedded berth selection panel with a filter form for an Nnprivez bean, an optional
 * berth-with-vessels table, and a table of selected berths with a delete button on each row. The
 * constructor only stores the bus and proxy. init must run before any other view method: it builds
 * the form and field creator, then adds the filter group and after it the selected berths table.
 * addBerthWithVesselsTable later inserts its table between those two. User actions such as search
 * clicks are posted on the presenter bus, while the presenter sends rows back through
 * updateSelectedBerthsTableData and appendSelectedBerthsTableData.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainView;
import si.galsavo.mmweb.views.nnprivez.BerthWithVesselsTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.utils.base.TableExtraColumn;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthSelectionMainViewImplMobile extends BaseViewCssLayoutImplMobile implements BerthSelectionMainView {

	private BeanFieldGroup<Nnprivez> berthFilterDataForm;
	private FieldCreatorMobile<Nnprivez> berthFilterDataFieldCreator;
	private CustomTable<Nnprivez> selectedBerthsTable;

	/**
	 * Bus this panel posts to. In BerthSelectionViewImplMobile it is a bus created for this panel
	 * alone, not the parent screen's bus.
	 */
	private EventBus presenterEventBus;
	private ProxyMobileViewData proxy;
	private VerticalComponentGroup berthFilterContentGroup;
	/**
	 * Set only by addBerthWithVesselsTable, so setBerthWithVesselsTableViewVisible needs that call
	 * first.
	 */
	private BerthWithVesselsTableViewImplMobile berthWithVesselsTableViewImplMobile;

	public BerthSelectionMainViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
	}

	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap, Nnprivez berthFilterData, String selectedBerthsPropertySetId) {
		initFormsAndFieldCreators(dataSourceMap, berthFilterData);
		initLayout(selectedBerthsPropertySetId);
	}

	@Override
	public void setViewCaption(String caption) {
	}

	private void initFormsAndFieldCreators(Map<String, ListDataSource<?>> dataSourceMap, Nnprivez berthFilterData) {
		// The form is bound to the caller's berthFilterData bean, and the field creator receives
		// the same bean together with the data source map.
		berthFilterDataForm = proxy.getWebUtilityManager().createFormForBean(Nnprivez.class, berthFilterData);
		berthFilterDataFieldCreator = new FieldCreatorMobile<>(Nnprivez.class, berthFilterDataForm, dataSourceMap,
				presenterEventBus, berthFilterData, proxy.getFieldCreatorProxyData());
	}

	private void initLayout(String selectedBerthsPropertySetId) {
		// Kept in a field so that setBerthFiltersVisible and addLocationField can reach the group
		// later.
		berthFilterContentGroup = createBerthFilterContent();
		addComponent(berthFilterContentGroup);
		addComponent(createSelectedBerthTable(selectedBerthsPropertySetId));
	}

	private VerticalComponentGroup createBerthFilterContent() {
		VerticalComponentGroup content = new VerticalComponentGroup();
		content.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component objektField = berthFilterDataFieldCreator.createComponentByPropertyID("objekt");
		// The cast requires the field creator to return a TextField for NPriveza; any other type
		// throws a ClassCastException while the layout is built.
		TextField nPrivezaField = (TextField) berthFilterDataFieldCreator.createComponentByPropertyID("NPriveza");
		Component freeField = berthFilterDataFieldCreator.createComponentByPropertyID("free");
		Component availableField = berthFilterDataFieldCreator.createComponentByPropertyID("available");
		Component checkDimensionsField = berthFilterDataFieldCreator.createComponentByPropertyID("checkDimensions");
		Button searchButton = new Button(proxy.getTranslation("SEARCH_NS"));
		searchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		searchButton.addClickListener(searchButtonClickListener);
		
		content.addComponents(objektField, nPrivezaField, freeField, availableField, checkDimensionsField, searchButton);
		return content;
	}
	
	/**
	 * Only signals the click on the presenter bus; the event is built with a null argument and
	 * carries no filter values.
	 */
	private Button.ClickListener searchButtonClickListener = new Button.ClickListener() {

		@Override
		public void buttonClick(Button.ClickEvent event) {
			presenterEventBus.post(new ButtonSearchClickedEvent(null));
		}
	};

	private CustomTable<Nnprivez> createSelectedBerthTable(String propertySetId) {
		selectedBerthsTable = new CustomTable<>(presenterEventBus, proxy.getTableProxyData(),
				Nnprivez.class, "idPrivez", propertySetId);
		selectedBerthsTable.setCaption(proxy.getTranslation("BERTHS_SELECTED"));
		selectedBerthsTable.setPageLength(5);
		// Adds a column under the property id selected whose cells come from a delete button
		// generator built with the presenter bus, the proxy locale and the DELETE_BERTH_ID key.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected",
				new DeleteButtonColumnGenerator(presenterEventBus, proxy.getLocale(),
						"DELETE_BERTH_ID", false));
		selectedBerthsTable.addExtraColumns(deleteExtraColumn);
		return selectedBerthsTable;
	}

	@Override
	public BerthWithVesselsTablePresenter addBerthWithVesselsTable(ProxyData proxyData, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// The child table view gets a bus of its own, and the presenter receives both that bus and
		// this panel's bus.
		EventBus localEventBus = new EventBus();
		berthWithVesselsTableViewImplMobile = new BerthWithVesselsTableViewImplMobile(localEventBus, proxy);
		BerthWithVesselsTablePresenter berthWithVesselsTablePresenter = 
				new BerthWithVesselsTablePresenter(presenterEventBus, localEventBus, proxyData, berthWithVesselsTableViewImplMobile, 
						nnprivezFilterData, rezervacFilterData, 10);
		// Index 1 places the table after the filter group and before the selected berths table,
		// which assumes init has already added those two.
		addComponent(berthWithVesselsTableViewImplMobile.getLazyCustomTable(), 1);
		return berthWithVesselsTablePresenter;
	}

	@Override
	public void showWarning(String warning) {
		proxy.getWindowManagerMobile().showWarning(presenterEventBus, warning);
	}

	@Override
	public void updateSelectedBerthsTableData(List<Nnprivez> nnprivezList) {
		selectedBerthsTable.getTcHelper().updateData(nnprivezList);
	}
	
	@Override
	public void appendSelectedBerthsTableData(List<Nnprivez> nnprivezList) {
		selectedBerthsTable.getTcHelper().appendData(nnprivezList);
	}

	/**
	 * Returns the panel itself; BerthSelectionViewImplMobile adds it to its own layout through
	 * this method.
	 */
	public CssLayout getLayout() {
		return this;
	}
	
	@Override
	public void setBerthFiltersVisible(boolean visible) {
		berthFilterContentGroup.setVisible(visible);
	}
	
	@Override
	public void setBerthWithVesselsTableViewVisible(boolean visible) {
		berthWithVesselsTableViewImplMobile.getLazyCustomTable().setVisible(visible);
	}

	@Override
	public void addLocationField() {
		// Index 0 puts the location field above all other filters in the group.
		Component locationField = berthFilterDataFieldCreator.createComponentByPropertyID("idLocation", true);
		berthFilterContentGroup.addComponent(locationField, 0);
	}

	@Override
	public boolean isLocationFieldInitialized() {
		// True when the filter form holds a field for idLocation. setLocationFieldEnabled reads
		// that field with no null check, so this must be true before calling it.
		if(berthFilterDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		berthFilterDataForm.getField("idLocation").setEnabled(enabled);
	}
	
}
