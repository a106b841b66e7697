/*
 * Builds and shows the edit form for one Nnprivez record inside a window, with each bean property
 * turned into a bound field and laid out in a three-column grid followed by the shared action
 * buttons. The presenter calls init first, which creates the bean form and field creator and then
 * builds the layout from them. Every later method reaches into that state: the form for looking up
 * fields, the grid for swapping components and the sublease button for its state. Messages,
 * sub-views and closing go through the proxy's managers or Vaadin directly.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthFormViewImpl extends BaseViewWindowImpl implements BerthFormView {

	/**
	 * Binds the edited Nnprivez to its fields; it stays null until init runs, so every field
	 * lookup below depends on init having been called.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	/**
	 * Creates the bound components by property id and marks fields as required; it is built from
	 * the same form and data sources as nnprivezForm.
	 */
	private FieldCreator<Nnprivez> nnprivezFieldCreator;
	private TableButton berthSubleasesButton;
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Kept as a field so replaceFieldWithDualMeasureComponentById can swap components inside it
	 * after the layout is built.
	 */
	private GridLayout nnprivezContentGrid;

	public BerthFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters because initLayout calls nnprivezFieldCreator, which is still null
		// until initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(nnprivez, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		nnprivezFieldCreator = new FieldCreator<>(Nnprivez.class, nnprivezForm, dataSourceMap, getPresenterEventBus(), nnprivez, getProxy().getFieldCreatorProxyData());
		// This is set before initLayout creates any component, so every boolean property built
		// afterwards uses the normal checkbox.
		nnprivezFieldCreator.setUseNormalCheckboxInsteadOfCustom(true);
	}

	private void initLayout() {
		// The placements below use columns 0 to 2 and rows 0 to 10: eight full rows of three, one
		// row holding only the active field, and two rows for the shape fields.
		nnprivezContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 12, getProxy().getStyleGenerator());
		Component kategorijaField = nnprivezFieldCreator.createComponentByPropertyID("kategorija");
		Component objektField = nnprivezFieldCreator.createComponentByPropertyID("objekt");
		Component nPrivezaField = nnprivezFieldCreator.createComponentByPropertyID("NPriveza");
		Component limitField = nnprivezFieldCreator.createComponentByPropertyID("limit");
		Component zasedenoField = nnprivezFieldCreator.createComponentByPropertyID("zasedeno");
		Component zasedenDoField = nnprivezFieldCreator.createComponentByPropertyID("zasedenDo");
		Component dolzinaField = nnprivezFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = nnprivezFieldCreator.createComponentByPropertyID("sirina");
		Component visinaField = nnprivezFieldCreator.createComponentByPropertyID("visina");
		Component globinaField = nnprivezFieldCreator.createComponentByPropertyID("globina");
		Component timberBeamWidthField = nnprivezFieldCreator.createComponentByPropertyID("timberBeamWidth");
		Component surfaceField = nnprivezFieldCreator.createComponentByPropertyID("surface");
		Component weightField = nnprivezFieldCreator.createComponentByPropertyID("weight");
		Component sortField = nnprivezFieldCreator.createComponentByPropertyID("sort");
		Component sortPrikazField = nnprivezFieldCreator.createComponentByPropertyID("sortPrikaz");
		Component namePlacingField = nnprivezFieldCreator.createComponentByPropertyID("namePlacing");
		Component boatGroupPlacingField = nnprivezFieldCreator.createComponentByPropertyID("boatGroupPlacing");
		Component boatPlacingField = nnprivezFieldCreator.createComponentByPropertyID("boatPlacing");
		Component berthTypeField = nnprivezFieldCreator.createComponentByPropertyID("berthType");
		Component dockwalkField = nnprivezFieldCreator.createComponentByPropertyID("dockwalk");
		Component occupancyStatisticsField = nnprivezFieldCreator.createComponentByPropertyID("occupancyStatistics");
		Component reservationDefaultField = nnprivezFieldCreator.createComponentByPropertyID("reservationDefault");
		Component onlineBookingExcludeField = nnprivezFieldCreator.createComponentByPropertyID("onlineBookingExclude");
		Component svgOblikaTopField = nnprivezFieldCreator.createComponentByPropertyID("svgOblikaTop");
		// Both shape fields get the full width and a fixed height of 50 points, and each is later
		// placed across all three columns.
		svgOblikaTopField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		svgOblikaTopField.setHeight(50, Sizeable.Unit.POINTS);
		Component svgOblikaFrontField = nnprivezFieldCreator.createComponentByPropertyID("svgOblikaFront");
		svgOblikaFrontField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		svgOblikaFrontField.setHeight(50, Sizeable.Unit.POINTS);
		// The button is built from the presenter's event bus together with one
		// ShowBerthSubleaseManagerViewEvent instance, and it takes the third cell of row 7.
		berthSubleasesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_SUBLEASES"), new BerthEvents.ShowBerthSubleaseManagerViewEvent());		
		Component activeField = nnprivezFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		nnprivezContentGrid.addComponent(kategorijaField, 0, row);
		nnprivezContentGrid.addComponent(objektField, 1, row);
		nnprivezContentGrid.addComponent(nPrivezaField, 2, row);
		row++;
		nnprivezContentGrid.addComponent(limitField, 0, row);
		nnprivezContentGrid.addComponent(zasedenoField, 1, row);
		nnprivezContentGrid.addComponent(zasedenDoField, 2, row);
		row++;
		nnprivezContentGrid.addComponent(dolzinaField, 0, row);
		nnprivezContentGrid.addComponent(sirinaField, 1, row);
		nnprivezContentGrid.addComponent(visinaField, 2, row);
		row++;
		nnprivezContentGrid.addComponent(globinaField, 0, row);
		nnprivezContentGrid.addComponent(timberBeamWidthField, 1, row);
		nnprivezContentGrid.addComponent(surfaceField, 2, row);
		row++;
		nnprivezContentGrid.addComponent(weightField, 0, row);
		nnprivezContentGrid.addComponent(sortField, 1, row);
		nnprivezContentGrid.addComponent(sortPrikazField, 2, row);
		row++;
		nnprivezContentGrid.addComponent(namePlacingField, 0, row);
		nnprivezContentGrid.addComponent(boatGroupPlacingField, 1, row);
		nnprivezContentGrid.addComponent(boatPlacingField, 2, row);
		row++;
		nnprivezContentGrid.addComponent(berthTypeField, 0, row);
		nnprivezContentGrid.addComponent(dockwalkField, 1, row);
		nnprivezContentGrid.addComponent(occupancyStatisticsField, 2, row);
		row++;
		nnprivezContentGrid.addComponent(reservationDefaultField, 0, row);
		nnprivezContentGrid.addComponent(onlineBookingExcludeField, 1, row);
		nnprivezContentGrid.addComponent(berthSubleasesButton, 2, row);
		row++;
		nnprivezContentGrid.addComponent(activeField, 0, row);
		row++;
		// This overload of addComponent spans columns 0 through 2 on a single row.
		nnprivezContentGrid.addComponent(svgOblikaTopField, 0, row, 2, row);
		row++;
		nnprivezContentGrid.addComponent(svgOblikaFrontField, 0, row, 2, row);
		
		// These three fields and the sublease button are set to the bottom-left of their cells;
		// every other cell keeps the grid's default alignment.
		nnprivezContentGrid.setComponentAlignment(dockwalkField, Alignment.BOTTOM_LEFT);
		nnprivezContentGrid.setComponentAlignment(occupancyStatisticsField, Alignment.BOTTOM_LEFT);
		nnprivezContentGrid.setComponentAlignment(onlineBookingExcludeField, Alignment.BOTTOM_LEFT);
		nnprivezContentGrid.setComponentAlignment(berthSubleasesButton, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid comes first, so the common buttons show below the form fields.
		getLayout().addComponents(nnprivezContentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager with the presenter bus, while plain
		// notifications use Vaadin's static tray notification.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();		
	}
	
	@Override
	public void setKategorijaFieldInputRequired() {
		// Like the two methods after it, this looks the field up in the form by property id, so it
		// only works after init has bound that property.
		nnprivezFieldCreator.setInputRequiredForField(nnprivezForm.getField("kategorija"));
	}
	
	@Override
	public void setObjektFieldInputRequired() {
		nnprivezFieldCreator.setInputRequiredForField(nnprivezForm.getField("objekt"));
	}
	
	@Override
	public void setNPrivezaFieldInputRequired() {
		nnprivezFieldCreator.setInputRequiredForField(nnprivezForm.getField("NPriveza"));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must name a property that initLayout bound; otherwise the field lookup returns
		// null and the setEnabled call fails.
		nnprivezForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void replaceFieldWithDualMeasureComponentById(String id, boolean secondaryMeasureComponentEnabled) {
		// Delegates with squared set to false.
		replaceFieldWithDualMeasureComponentById(id, secondaryMeasureComponentEnabled, false);
	}

	@Override
	public void replaceFieldWithDualMeasureComponentById(String id, boolean secondaryMeasureComponentEnabled, boolean squared) {
		// Works on the live grid and form, so the component for that id has to be in
		// nnprivezContentGrid already, which means after init.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), id, nnprivezForm, nnprivezContentGrid, getPresenterEventBus(),
				getProxy().getLocale(), secondaryMeasureComponentEnabled, squared);
	}

	@Override
	public void setBerthSubleasesButtonEnabled(boolean enabled) {
		berthSubleasesButton.setEnabled(enabled);
	}

	@Override
	public void setBerthSubleasesButtonVisible(boolean visible) {
		berthSubleasesButton.setVisible(visible);		
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		// The filter record is passed straight to the view shower together with this view's
		// presenter bus.
		getProxy().getViewShower().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);		
	}
	

}
