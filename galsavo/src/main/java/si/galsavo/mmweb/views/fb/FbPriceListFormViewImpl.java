/*
 * Builds the price-list form window with Vaadin. init binds the entity to a BeanFieldGroup,
 * creates the fields through a FieldCreator, and lays them out in a four-column grid along with
 * the two manager buttons, a weekday-picker slot and a locations table. The buttons, the field
 * creator, the table's delete column and the picker all receive the presenter event bus, which is
 * how clicks and value changes reach the presenter. The remaining methods are thin setters the
 * presenter calls afterwards, each relying on components that init created.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.uiutils.common.DaysInWeekSelectComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class FbPriceListFormViewImpl extends BaseViewWindowImpl implements FbPriceListFormView { 

	/**
	 * Created in init and null until then, so setFieldInputRequiredById requires init to have run
	 * first.
	 */
	private BeanFieldGroup<FbPriceList> fbPriceListForm;
	private FieldCreator<FbPriceList> fbPriceListFieldCreator;

	private MoneyButton managePricesButton;
	private ControlButton specialPricingButton;
	
	/**
	 * Empty container created in initLayout; the presenter later adds the picker to it and shows
	 * or hides it as a whole.
	 */
	private HorizontalLayout daysInWeekSelectLayout;
	
	private CustomTable<FbLocation> fbPriceListLocationsTable;

	public FbPriceListFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbPriceList fbPriceList, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbPriceList, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator receives the data-source map, keyed by property id, which supplies the
	 * choices for the idFbLocation selector. It also receives the presenter bus for posting field
	 * events.
	 */
	private void initFormsAndFieldCreators(FbPriceList fbPriceList, Map<String, ListDataSource<?>> dataSourceMap) {
		fbPriceListForm = getProxy().getWebUtilityManager().createFormForBean(FbPriceList.class, fbPriceList);
		fbPriceListFieldCreator = new FieldCreator<>(FbPriceList.class, fbPriceListForm, dataSourceMap, getPresenterEventBus(), fbPriceList, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Four columns by six rows; the rows filled below run from 0 to 5.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 6, getProxy().getStyleGenerator());
		
		Component nameField = fbPriceListFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component hourFromField = fbPriceListFieldCreator.createComponentByPropertyID("hourFrom");
		Component hourToField = fbPriceListFieldCreator.createComponentByPropertyID("hourTo");
		Component dateFromField = fbPriceListFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = fbPriceListFieldCreator.createComponentByPropertyID("dateTo");
		Component useOnlyOnSpecificDaysField = fbPriceListFieldCreator.createComponentByPropertyID("useOnlyOnSpecificDays");
		Component activeField = fbPriceListFieldCreator.createComponentByPropertyID("active");
		
		daysInWeekSelectLayout = new HorizontalLayout();
		daysInWeekSelectLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each button is given the event it is tied to and the presenter bus; the presenter
		// answers these events by opening the filtered manager views.
		managePricesButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("MANAGE_PRICES"), 
				new FbEvents.ShowFbPriceListProductPriceManagerEvent());
		managePricesButton.setWidth(130, Sizeable.Unit.POINTS);
		specialPricingButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SPECIAL_PRICING"),
				new FbEvents.ShowFbPriceListSpecialManagerViewEvent());
		specialPricingButton.setWidth(130, Sizeable.Unit.POINTS);
		
		int row = 0;
		// Row 0: the name field spans columns 0 and 1, leaving columns 2 and 3 for the two
		// buttons.
		contentGrid.addComponent(nameField, 0, row, 1, row);
		contentGrid.addComponent(managePricesButton, 2, row);
		contentGrid.addComponent(specialPricingButton, 3, row);
		
		row++;
		contentGrid.addComponent(hourFromField, 0, row);
		contentGrid.addComponent(hourToField, 1, row);
		contentGrid.addComponent(dateFromField, 2, row);
		contentGrid.addComponent(dateToField, 3, row);
		
		row++;
		contentGrid.addComponent(useOnlyOnSpecificDaysField, 0, row);
		
		row++;
		// The picker slot and, on the next row, the locations table each span all four columns.
		contentGrid.addComponent(daysInWeekSelectLayout, 0, row, 3, row);
		
		row++;
		contentGrid.addComponent(getFbPriceListLocationsTableLayout(), 0, row, 3, row);
		
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		contentGrid.setComponentAlignment(managePricesButton, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(specialPricingButton, Alignment.BOTTOM_LEFT);
		
		// The grid, with a common button bar below it, makes up the window content.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	/**
	 * Builds the locations table with a selector beneath it. The table is keyed on idFbLocation
	 * and fixed at 100 points high.
	 */
	private VerticalLayout getFbPriceListLocationsTableLayout() {
		fbPriceListLocationsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				FbLocation.class, "idFbLocation");
		fbPriceListLocationsTable.setCaption(getProxy().getTranslation("FB_AREA_NP"));
		fbPriceListLocationsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		fbPriceListLocationsTable.setHeight(100, Sizeable.Unit.POINTS);
		
		// The DELETED column posts its delete clicks on the presenter bus, where the presenter
		// removes that row's location from the price list.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("DELETED", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		fbPriceListLocationsTable.addExtraColumns(new TableExtraColumn[] { deleteExtraColumn });
		
		Label addFbLocationLabel = new Label(getProxy().getTranslation("ADD_LOCATION") + ":");
		// The selector is bound to the price list's idFbLocation. Its caption is cleared because
		// the label beside it serves that role.
		Component idFbLocationField = fbPriceListFieldCreator.createComponentByPropertyID("idFbLocation");
		idFbLocationField.setCaption(null);
		
		HorizontalLayout fbLocationSelectionLayout = new HorizontalLayout();
		fbLocationSelectionLayout.setSpacing(true);
		fbLocationSelectionLayout.addComponents(addFbLocationLabel, idFbLocationField);
		
		VerticalLayout fbPriceListLocationsLayout = new VerticalLayout();
		fbPriceListLocationsLayout.addComponents(fbPriceListLocationsTable, fbLocationSelectionLayout);
		fbPriceListLocationsLayout.setSpacing(true);
		return fbPriceListLocationsLayout;
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String caption) {
		getProxy().getWindowManager().showNotification(caption);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addDaysInWeekSelectComponent(DaysInWeekBooleanData daysInWeekBooleanData) {
		// Must follow init, since the slot it fills is created in initLayout.
		DaysInWeekSelectComponent daysInWeekSelectComponent = new DaysInWeekSelectComponent(getProxy(), getPresenterEventBus(),
				daysInWeekBooleanData);
		daysInWeekSelectLayout.addComponent(daysInWeekSelectComponent);
	}
	

	@Override
	public void setFieldInputRequiredById(String fieldPropertyId) {
		// Looks up the bound field by property id; the id must be one the form binds, such as name
		// or dateFrom.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbPriceListForm.getField(fieldPropertyId));
	}
	
	@Override
	public void setManagePricesButtonVisible(boolean isVisisble) {
		managePricesButton.setVisible(isVisisble);
	}
	
	@Override
	public void setSpecialPricingButtonVisible(boolean isVisisble) {
		specialPricingButton.setVisible(isVisisble);
	}
	
	@Override
	public void setDaysInWeekSelectLayoutVisible(boolean isVisisble) {
		daysInWeekSelectLayout.setVisible(isVisisble);
	}
	
	@Override
	public void updateFbPriceListLocationsTable(List<FbLocation> fbLocations) {
		// Replaces the table data through its helper. The presenter passes the entity's live
		// location list after every add or remove.
		fbPriceListLocationsTable.getTcHelper().updateData(fbLocations);
	}

	@Override
	public void showFbPriceListProductPriceManagerView(FbPriceListProductPriceData fbPriceListProductPriceFilterData) {
		// Opened on the presenter bus with the id-only filter the presenter built.
		getProxy().getViewShower().showFbPriceListProductPriceManagerView(getPresenterEventBus(), fbPriceListProductPriceFilterData);
	}

	@Override
	public void showFbPriceListSpecialManagerView(VFbPriceListSpecial fbPriceListSpecialFilterData) {
		getProxy().getViewShower().showFbPriceListSpecialManagerView(getPresenterEventBus(), fbPriceListSpecialFilterData);
	}


}
