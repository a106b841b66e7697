/*
 * Builds a window with three tile-like meter-type selectors (all, electricity, water) and three
 * filter fields bound to a VPlsReading filter bean. It then hosts a lazily loaded readings table
 * below them. init must run before selectMeterType, because the tiles and fields are created in
 * initLayout, and addReadingsTable wires the table to a presenter through its own local event bus.
 * Clicking a tile, or calling selectMeterType, restyles the tiles so the latest one is marked
 * selected, stores it in lastButton and posts MeterTypeChangedEvent on the presenter bus;
 * getMeterType reads the type back from that tile's data.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.Npriklj.NprikljType;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VPlsReadingCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReadingsSearchViewImpl extends BaseViewWindowImpl implements ReadingsSearchView {

	/**
	 * Style names swapped on the tiles; after any click only the clicked tile carries the selected
	 * name and every other tile that was selected before goes back to the normal name.
	 */
	private static final String CSS_BTN_NORMAL = "layout-button";
	private static final String CSS_BTN_SELECTED = "layout-button-selected";
	
	private ReadingsTableViewImpl readingsTableViewImpl;
	
	/**
	 * Tile currently marked selected; null until the first click or selectMeterType call, and
	 * getMeterType returns null while it is null.
	 */
	private AbstractComponent lastButton;
	private AbstractComponent electricityBtn;
	private AbstractComponent waterBtn;
	private AbstractComponent allBtn;
	
	/**
	 * Binds the filter bean's properties; the FieldCreator builds the filter widgets against this
	 * form, so both must exist before initLayout runs.
	 */
	private BeanFieldGroup<VPlsReading> filterForm;
	private FieldCreator<VPlsReading> filterFieldCreator;
	
	
	public ReadingsSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void init(VPlsReading filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls filterFieldCreator, which stays null until
		// initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(filterData, dataSourceMap);		
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPlsReading filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		filterForm = getProxy().getWebUtilityManager().createFormForBean(VPlsReading.class, filterData);
		
		filterFieldCreator = new FieldCreator<>(VPlsReading.class, filterForm, dataSourceMap, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		content.setMargin(true);

		HorizontalLayout buttons = new HorizontalLayout();
		buttons.setSpacing(true);
		// No tile starts selected, since every tile below is created with isSelected false.
		lastButton = null;
		electricityBtn = createButton("ELECTRICITY","METERS",Npriklj.NprikljType.ELECTRICITY,false);
		waterBtn = createButton("WATER","METERS",Npriklj.NprikljType.WATER,false);
		// The ALL tile carries null as its data, so getMeterType returns null both when ALL is
		// selected and before any selection.
		allBtn = createButton("ALL","METERS",null,false);
		buttons.addComponents(allBtn, electricityBtn, waterBtn);

		HorizontalLayout filters = new HorizontalLayout();
		filters.setSpacing(true);
		// Property ids name properties of the VPlsReading filter bean bound in filterForm.
		Component availableField = filterFieldCreator.createComponentByPropertyID("showAvailableOnly");
		Component showOfflineField = filterFieldCreator.createComponentByPropertyID("showOffline");
		Component showInactiveField = filterFieldCreator.createComponentByPropertyID("showInactive");
		filters.addComponents(availableField, showOfflineField, showInactiveField);
		
		content.addComponents(buttons, filters);
	}

	/**
	 * One listener shared by all tiles; the cast holds because the event's component is the
	 * VerticalLayout tile the listener was added to in createButton.
	 */
	private LayoutEvents.LayoutClickListener btnClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			meterButtonClicked((VerticalLayout) event.getComponent());
		}
	};
	
	
	/**
	 * Reselecting the same tile still restyles it and posts the event again. The event carries no
	 * type, so listeners read the choice through getMeterType.
	 */
	private void meterButtonClicked(AbstractComponent clickedButton) {
		if (lastButton != null) {
			lastButton.removeStyleName(CSS_BTN_SELECTED);
			lastButton.addStyleName(CSS_BTN_NORMAL);
		}
		clickedButton.addStyleName(CSS_BTN_SELECTED);
		clickedButton.removeStyleName(CSS_BTN_NORMAL);
		lastButton = clickedButton;

		getPresenterEventBus().post(new PulsEvents.MeterTypeChangedEvent());
	}
	
	/**
	 * Builds a clickable tile from a VerticalLayout holding two large, bold, centered labels. The
	 * meter type is stored with setData so getMeterType can read it back, and isSelected picks the
	 * starting style.
	 */
	private VerticalLayout createButton(String captionLine1, String captionLine2, NprikljType type, boolean isSelected) {
		VerticalLayout btn = new VerticalLayout();
		btn.setMargin(true);
		btn.addStyleName((isSelected ? CSS_BTN_SELECTED : CSS_BTN_NORMAL));

		Label lbl = new Label(captionLine1);
		lbl.addStyleName("large");
		lbl.addStyleName("bold");
		btn.addComponent(lbl);
		btn.setComponentAlignment(lbl, Alignment.MIDDLE_CENTER);

		lbl = new Label(captionLine2);
		lbl.addStyleName("large");
		lbl.addStyleName("bold");
		btn.addComponent(lbl);
		btn.setComponentAlignment(lbl, Alignment.MIDDLE_CENTER);

		btn.addLayoutClickListener(btnClickListener);
		btn.setData(type);
		return btn;
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
    }
	
	@Override
	public ReadingsTablePresenter addReadingsTable(ProxyData proxyData, VPlsReading filterData) {
		// A fresh bus shared only by the table view and its presenter; the presenter also gets
		// this window's presenter bus.
		EventBus localEventBus = new EventBus();
		readingsTableViewImpl = new ReadingsTableViewImpl(localEventBus, getProxy());
		// Rows to show are one and a half times the default, with the half rounded down by integer
		// division; for example a default of 15 gives 15 + 7 = 22.
		ReadingsTablePresenter readingsTablePresenter = new ReadingsTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, readingsTableViewImpl, filterData,
				Config.DEFAULT_NUM_OF_TABLE_ROWS + Config.DEFAULT_NUM_OF_TABLE_ROWS / 2,
				"default");
		getLayout().addComponent(readingsTableViewImpl.getLazyCustomTable());
		// Giving the table an expand ratio lets it take the window layout's spare height instead
		// of only its natural size.
		getLayout().setExpandRatio(readingsTableViewImpl.getLazyCustomTable(), 1.1f);
		readingsTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VPlsReadingCellStyleGenerator());
		return readingsTablePresenter;
	}
	
	@Override
	public void selectMeterType(NprikljType meterType) {
		// Any type other than ELECTRICITY or WATER, null included, falls back to the ALL tile;
		// like a click, this posts MeterTypeChangedEvent.
		AbstractComponent btn = allBtn;
		if (NprikljType.ELECTRICITY.equals(meterType)) {
			btn = electricityBtn;
		} else if (NprikljType.WATER.equals(meterType)) {
			btn = waterBtn;
		}
		meterButtonClicked(btn);
	}
	
	@Override
	public NprikljType getMeterType() {
		// Null before any selection and for the ALL tile.
		return lastButton != null  ? (NprikljType) lastButton.getData() : null;
	}
	
	@Override
	public ReadingsTableViewImpl getReadingsTableView() {
		return readingsTableViewImpl;
	}
	
}
