/*
 * A filter window for Nnpomol records. init builds a form over the given filter bean and a
 * FieldCreator, then lays out the "naziv" field and the search buttons. addDockTable then attaches
 * a lazily loaded result table that has its own presenter. The location field is not built by
 * init; callers add it later with addLocationField. Closing the window posts a WindowClosedEvent
 * on the presenter bus. The form and firstRowContent exist only after init, so the field setters
 * and the location methods must not be called before it.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class DockSearchViewImpl extends BaseViewWindowImpl implements DockSearchView {

	private BeanFieldGroup<Nnpomol> nnpomolFilterForm;
	private FieldCreator<Nnpomol> nnpomolFilterFieldCreator;
	
	/**
	 * Stays null until addDockTable runs; getDockTableView returns it as is.
	 */
	private DockTableViewImpl dockTableViewImpl;
	
	/**
	 * Kept as a field so addLocationField can insert into the same row after init.
	 */
	private HorizontalLayout firstRowContent;
	
	/**
	 * Java runs field initializers after super() returns and before the constructor body, so
	 * closeListener is already set when it is registered.
	 */
	public DockSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		addCloseListener(closeListener);
	}
	
	/**
	 * Sends a new WindowClosedEvent on the presenter bus each time the window closes, so
	 * subscribers on that bus can react.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {			
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout uses nnpomolFilterFieldCreator, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(nnpomolFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnpomolFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnpomol.class, nnpomolFilterData);
		// The creator builds components for Nnpomol properties against this form. It uses
		// dataSourceMap for list-backed fields and the presenter bus for events.
		nnpomolFilterFieldCreator = new FieldCreator<Nnpomol>(Nnpomol.class, nnpomolFilterForm, dataSourceMap, 
				getPresenterEventBus(), nnpomolFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());

		// Only "naziv" goes in at first; the location field can later be put in front of it at
		// index 0.
		Component nazivField = nnpomolFilterFieldCreator.createComponentByPropertyID("naziv", true);

		firstRowContent = new HorizontalLayout();
		firstRowContent.setSpacing(true);
		firstRowContent.addComponents(nazivField);

		content.addComponent(firstRowContent);
		getLayout().addComponent(content);
		// Components stack in order: the bordered filter box, then the search buttons, then any
		// table added by addDockTable.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}	

	@Override
	public DockTablePresenter addDockTable(ProxyData proxyData, Nnpomol nnpomolFilterData, String propertySetId) {
		// A private bus for each table keeps row-level events between this table view and its
		// presenter. This window's presenter bus is passed to the presenter as its global bus.
		EventBus localEventBus = new EventBus();
		dockTableViewImpl = new DockTableViewImpl(localEventBus, getProxy());
		DockTablePresenter dockTablePresenter = new DockTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, dockTableViewImpl, nnpomolFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS, propertySetId);
		// The presenter constructor has already called initView on the table view, so the table is
		// configured before it is added to the layout.
		getLayout().addComponent(dockTableViewImpl.getLazyCustomTable());
		return dockTablePresenter;
	}
	
	@Override
	public void showFiltersOnViewOpen() {
		
	}
	
	@Override
	public void showResultsOnViewOpen() {
	
	}

	@Override
	public void showResultsOnSearch() {
		
	}
	
	public DockTableViewImpl getDockTableView() {
		return dockTableViewImpl;
	}

	@Override
	public void setNazivFieldValue(String value) {
		((TextField)nnpomolFilterForm.getField("naziv")).setValue(value);
	}

	@Override
	public void setLocationFieldValue(Long value) {
		((BasicComboBox)nnpomolFilterForm.getField("nnlocationId")).selectValueById(value);
	}

	@Override
	public void addLocationField() {
		Component locationField = nnpomolFilterFieldCreator
				.createComponentByPropertyID("nnlocationId", true);
		// Index 0 puts the location field before "naziv" in the first row.
		firstRowContent.addComponent(locationField, 0);
	}

	@Override
	public boolean isLocationFieldInitialized() {
		// Reports whether the form holds a field under "nnlocationId", which addLocationField is
		// expected to create.
		if (nnpomolFilterForm.getField("nnlocationId") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Precondition: the location field must exist, which isLocationFieldInitialized checks;
		// without it getField yields null and this line throws.
		nnpomolFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

}
