/*
 * Builds the meter search window: a bordered panel holding three clickable layouts that act as
 * toggle buttons (all, electricity, water), a row with the "showInactive" filter field, and a
 * lazily loaded meter table. Each button stores its NprikljType as component data, with null
 * meaning all types. A click swaps the selection styles, remembers the clicked button and posts a
 * MeterTypeChangedEvent on the presenter bus, and getMeterType reads the type back from the
 * remembered button. init must run before selectMeterType, because the button fields are created
 * in initLayout.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents.LayoutClickEvent;
import com.vaadin.event.LayoutEvents.LayoutClickListener;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.themes.ValoTheme;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj.NprikljType;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MeterSearchViewImpl extends BaseViewWindowImpl implements MeterSearchView {
	
	/**
	 * These two style names mark a button as unselected or selected, and exactly one of them is
	 * kept on each button.
	 */
	private static final String CSS_BTN_NORMAL = "layout-button";
	private static final String CSS_BTN_SELECTED = "layout-button-selected";
	
	private MeterTableViewImpl meterTableViewImpl;
	/**
	 * The currently selected button, or null before the first selection; getMeterType derives its
	 * result from it.
	 */
	private AbstractComponent lastButton;
	private AbstractComponent electricityBtn;
	private AbstractComponent waterBtn;
	private AbstractComponent allBtn;
	private BeanFieldGroup<PlsMeter> filterForm;
	private FieldCreator<PlsMeter> filterFieldCreator;

	public MeterSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void init(PlsMeter filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(filterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlsMeter filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		filterForm = getProxy().getWebUtilityManager().createFormForBean(PlsMeter.class, filterData);
		filterFieldCreator = new FieldCreator<PlsMeter>(PlsMeter.class, filterForm, 
				dataSourceMap, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
		
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(
				getProxy().getStyleGenerator());
    	getLayout().addComponent(content);
    	content.setMargin(false);
    	
    	HorizontalLayout buttons = new HorizontalLayout();
    	buttons.setSpacing(true);
    	
    	// Cleared so that a rebuilt layout does not restyle a button from the previous layout.
    	lastButton = null;
    	
    	electricityBtn = createButton("ELECTRICITY", "METERS", NprikljType.ELECTRICITY,
    			false);
    	waterBtn = createButton("WATER", "METERS", NprikljType.WATER,
    			false);
    	// A null type on this button is what getMeterType returns for "all", which the presenter
    	// turns into a null filter code.
    	allBtn = createButton("ALL", "METERS", null, false);
    	
    	// Buttons are displayed in the order all, electricity, water, whatever order they were
    	// created in.
    	buttons.addComponents(allBtn, electricityBtn, waterBtn);
    	
    	HorizontalLayout filters = new HorizontalLayout();
    	filters.setSpacing(true);
		// The field is bound through filterForm to the filter bean's showInactive property.
		Component showInactiveField = filterFieldCreator.createComponentByPropertyID("showInactive");
		filters.addComponent(showInactiveField);
    	
    	content.addComponents(buttons, filters);
	}

	/**
	 * One listener is shared by all three buttons. The event's component is the layout that was
	 * clicked, and the cast holds because the listener is only registered on layouts made by
	 * createButton.
	 */
	private LayoutClickListener btnClickListener = new LayoutClickListener() {
	    @Override
	    public void layoutClick(LayoutClickEvent event) {
	        meterButtonClicked((VerticalLayout) event.getComponent());
	    }
	};

	/**
	 * The old button is deselected before the new one is selected. So clicking the already
	 * selected button removes and then re-adds the selected style, and it stays selected. The
	 * event is posted on every call, including that repeat click and programmatic calls from
	 * selectMeterType.
	 */
	private void meterButtonClicked(AbstractComponent clickedButton) {
		if(lastButton != null) {
			lastButton.removeStyleName(CSS_BTN_SELECTED);
			lastButton.addStyleName(CSS_BTN_NORMAL);
		}
		
		clickedButton.addStyleName(CSS_BTN_SELECTED);
		clickedButton.removeStyleName(CSS_BTN_NORMAL);
		lastButton = clickedButton;
		
		getPresenterEventBus().post(new PulsEvents.MeterTypeChangedEvent());
	}

	/**
	 * Every call here passes isSelected as false; the initial selection is applied afterwards
	 * through selectMeterType.
	 */
	private VerticalLayout createButton(String captionLine1, String captionLine2, NprikljType type, boolean isSelected) {
		VerticalLayout btn = new VerticalLayout();
		btn.setMargin(true);
		
		btn.addStyleName(isSelected ? CSS_BTN_SELECTED : CSS_BTN_NORMAL);
		
		Label lbl = new Label(captionLine1);
        lbl.addStyleName(ValoTheme.LABEL_LARGE);        
        lbl.addStyleName(ValoTheme.LABEL_BOLD);        
        btn.addComponent(lbl);
        btn.setComponentAlignment(lbl, Alignment.MIDDLE_CENTER); 
                	
        lbl = new Label(captionLine2);
        lbl.addStyleName(ValoTheme.LABEL_LARGE);        
        lbl.addStyleName(ValoTheme.LABEL_BOLD);        
        btn.addComponent(lbl);
        btn.setComponentAlignment(lbl, Alignment.MIDDLE_CENTER); 
        
        btn.addLayoutClickListener(btnClickListener);
        
        // The type stored here is the value that getMeterType casts back.
        btn.setData(type);
        
		return btn;
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public MeterTablePresenter addMeterTable(ProxyData proxyData, PlsMeter filterData) {
		// The table gets its own new bus as its presenter bus, while this window's presenter bus
		// serves as the table's global bus, so events the table posts globally reach the search
		// presenter.
		EventBus localEventBus = new EventBus();
		meterTableViewImpl = new MeterTableViewImpl(localEventBus, getProxy());
		MeterTablePresenter meterTablePresenter = 
				new MeterTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
						meterTableViewImpl, filterData, Config.DEFAULT_NUM_OF_TABLE_ROWS + Config.DEFAULT_NUM_OF_TABLE_ROWS/2);
		getLayout().addComponent(meterTableViewImpl.getLazyCustomTable());
        // The table is given an expand ratio, so it takes the window's remaining height; it sits
        // below the filter panel only if init has already run.
        getLayout().setExpandRatio(meterTableViewImpl.getLazyCustomTable(), 1.1f);
        return meterTablePresenter;
	}

	@Override
	public void selectMeterType(NprikljType meterType) {
		// Any type other than electricity or water, including null, selects the "all" button.
		AbstractComponent btn = allBtn;
		if(NprikljType.ELECTRICITY.equals(meterType)) {
			btn = electricityBtn;
		}else if(NprikljType.WATER.equals(meterType)) {
			btn = waterBtn;
		}
		
		meterButtonClicked(btn);
	}
	
	@Override
	public NprikljType getMeterType() {
		// Returns null both before any selection and for the "all" button, whose data is null.
		return (lastButton != null) ? (NprikljType) lastButton.getData() : null;
	}

	@Override
	public MeterTableViewImpl getMeterTableView() {
		return meterTableViewImpl;
	}

}
