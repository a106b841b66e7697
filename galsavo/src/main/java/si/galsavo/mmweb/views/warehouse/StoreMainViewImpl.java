/*
 * Builds a maximized store window in three stacked parts. The first row holds the material-group
 * quick-selection panel and the numpad/article-search panel. The second row holds an editable
 * table of payment data to be invoiced, and a footer carries a bold total label in front of the
 * common buttons. The presenter must call init first, because the add methods place components
 * into the rows it creates, and the table must be added before any table update, column or cell
 * method runs. Keyboard shortcuts and window focus only post events on the presenter event bus,
 * and the show methods pass that same bus to the shared view shower so opened views report back to
 * this window's presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.FieldEvents;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class StoreMainViewImpl extends BaseViewWindowImpl implements StoreMainView{

	/**
	 * Created by initLayout; null until init has run, so the add methods throw a
	 * NullPointerException if called earlier.
	 */
	private HorizontalLayout firstRowLayout;
	private HorizontalLayout secondRowLayout;
	/**
	 * Created by addToBeInvoicedDataDetailsTable; every later table method dereferences it and
	 * needs that call first.
	 */
	private CustomTable<PaymentData> toBeInvoicedDataDetailsTable;
	
	/**
	 * Created in the footer and rewritten by updateTotalPrice; until then it shows only the
	 * translated caption and a colon.
	 */
	private Label totalPriceLabel;

	private CommonButtonsLayout buttonsLayout;
	
	/**
	 * Java runs the listener field initializers right after the super call, so the three shortcut
	 * listeners and the focus listener already exist when this body registers them.
	 */
	public StoreMainViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);
		addShortcutListeners();
		addContextClickListener();
		addFocusListener(focusListener);
	}
	
	private void addShortcutListeners() {
		addShortcutListener(delShortcutListener);
		addShortcutListener(ctrlJShortcutListener);
		addShortcutListener(f11ShortcutListener);
	}
	
	/**
	 * Delete only posts a delete-selection event; no table row is touched here, so removal depends
	 * on whoever handles that event.
	 */
	private ShortcutListener delShortcutListener = new ShortcutListener("DEL", KeyCode.DELETE, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new WarehouseEvents.WarehouseTrafficDeleteSelectionEvent());
		}
	};
	
	private ShortcutListener ctrlJShortcutListener = new ShortcutListener("CTRLJ", KeyCode.J, new int[]{ModifierKey.CTRL}) {
		@Override
		public void handleAction(Object sender, Object target) {
		}
	};
	
	/**
	 * F11 posts a request to show the saldkont manager view, leaving it to the event handler to
	 * choose the filter.
	 */
	private ShortcutListener f11ShortcutListener = new ShortcutListener("F11", KeyCode.F11, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
		}
	};
	
	/**
	 * Posts a store-view focus event every time the window gains focus, so handlers run on each
	 * return to this window, not only on the first one.
	 */
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			getPresenterEventBus().post(new WarehouseEvents.StoreViewFocusEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);	
	}
	
	@Override
	public void init() {
		initLayout();
	}

	/**
	 * Both rows get expand ratio 1 and so split the spare height equally. The footer added
	 * afterwards has no ratio and keeps its fixed 18-point height.
	 */
	private void initLayout() {
		getLayout().setHeight(100, Unit.PERCENTAGE);
		
		firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.setSizeUndefined();
		firstRowLayout.setWidth(100, Unit.PERCENTAGE);
		firstRowLayout.setHeight(100, Unit.PERCENTAGE);
		getLayout().addComponent(firstRowLayout);
		getLayout().setExpandRatio(firstRowLayout, 1f);
		
		secondRowLayout = new HorizontalLayout();
		secondRowLayout.setSpacing(true);
		secondRowLayout.setSizeUndefined();
		secondRowLayout.setWidth(100, Unit.PERCENTAGE);
		secondRowLayout.setHeight(100, Unit.PERCENTAGE);
		getLayout().addComponent(secondRowLayout);
		getLayout().setExpandRatio(secondRowLayout, 1f);
		
		initFooterLayout();
	}
	
	/**
	 * The label is inserted at index 0 of the button wrapper so the total sits to the left of the
	 * buttons on the same 18-point line.
	 */
	private void initFooterLayout() {
		HorizontalLayout beforeButtonsLayout = new HorizontalLayout();
		beforeButtonsLayout.setSpacing(true);
		beforeButtonsLayout.setHeight(18, Unit.POINTS);
		
		totalPriceLabel = new Label(getProxy().getTranslation("TOTAL_NS") + ": ");
		getProxy().getStyleGenerator().addStyle(totalPriceLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_LARGE);
		
		beforeButtonsLayout.addComponents(totalPriceLabel);
		
		buttonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.setHeight(18, Unit.POINTS);
		buttonsLayout.getWrapperLayout().addComponent(beforeButtonsLayout, 0);
		
		getLayout().addComponent(buttonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
		
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public WarehouseMaterialGroupQuickSelectionPresenter addWarehouseMaterialGroupQuickSelectionView(
			ProxyData proxyData, SGrupe materialGroupFilterData) {
		// Each child gets a fresh local EventBus for traffic between its own view and presenter.
		// This window's presenter bus goes into the child presenter's global-bus slot, so the
		// child can post events that this window's presenter receives.
		EventBus localEventBus = new EventBus();
		WarehouseMaterialGroupQuickSelectionViewImpl viewImpl = new WarehouseMaterialGroupQuickSelectionViewImpl(localEventBus, getProxy());
		WarehouseMaterialGroupQuickSelectionPresenter presenter = new WarehouseMaterialGroupQuickSelectionPresenter(getPresenterEventBus(),
																							localEventBus, proxyData, viewImpl, materialGroupFilterData);
		firstRowLayout.addComponent(viewImpl);
		// Ratio 1 here against 2 for the numpad/article-search panel gives this panel one third of
		// the row's spare width, for example 300 of 900 pixels, with the other 600 going to the
		// numpad/article-search panel.
		firstRowLayout.setExpandRatio(viewImpl, 1f);
		return presenter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public StoreNumpadAndArticleSearchPresenter addStoreNumpadAndArticleSearchPresenter(ProxyData proxyData, VSArtikli artikliFilterData) {
		EventBus localEventBus = new EventBus();
		StoreNumpadAndArticleSearchViewImpl viewImpl = new StoreNumpadAndArticleSearchViewImpl(localEventBus, getProxy());
		StoreNumpadAndArticleSearchPresenter presenter = new StoreNumpadAndArticleSearchPresenter(getPresenterEventBus(), localEventBus, 
																				proxyData, viewImpl, artikliFilterData);
		firstRowLayout.addComponent(viewImpl);
		// Ratio 2 gives the numpad and article search two thirds of the first row's spare width
		// beside the material-group panel.
		firstRowLayout.setExpandRatio(viewImpl, 2f);
		return presenter;
	}

	@SuppressWarnings("serial")
	@Override
	public void addToBeInvoicedDataDetailsTable() {
		// Rows are keyed by the PaymentData "id" property, so deselectToBeInvoicedDataDetail and
		// setColumnEnabledById expect record id values rather than row objects.
		toBeInvoicedDataDetailsTable = new CustomTable<PaymentData>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "storeTablePropertySetId");
		toBeInvoicedDataDetailsTable.setSizeFull();
		
		// Adds a column of delete buttons under the "selected" id, built by a generator that uses
		// the presenter bus and the given key.
		TableExtraColumn deletePaymentDataExtraColumn = new TableExtraColumn("selected", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_PAYMENT_DATA_ID", true));
		toBeInvoicedDataDetailsTable.addExtraColumns(deletePaymentDataExtraColumn);
		
		// The field factory shares the table's helper, and setEditable makes the table render
		// cells as fields from it. setColumnEnabledById later finds those fields in this factory's
		// field map.
		toBeInvoicedDataDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class,
				null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), toBeInvoicedDataDetailsTable.getTcHelper()));
		toBeInvoicedDataDetailsTable.setEditable(true);
		
		secondRowLayout.addComponent(toBeInvoicedDataDetailsTable);
		secondRowLayout.setExpandRatio(toBeInvoicedDataDetailsTable, 1f);
	}
	
	@Override
	public void setToBeInvoicedDataDetailsTableColumnVisible(String columnId, boolean visible) {
		if (visible) {
			toBeInvoicedDataDetailsTable.setColumnCollapsed(columnId, false);
		} else {
			toBeInvoicedDataDetailsTable.setColumnCollapsed(columnId, true);
		}
	}
	
	@Override
	public void updateToBeInvoicedDataDetailsTable(List<PaymentData> paymentDataDetails) {
		// Replaces the table contents with the given list through the table's helper; the table
		// itself is kept.
		toBeInvoicedDataDetailsTable.getTcHelper().updateData(paymentDataDetails);
	}
	
	@Override
	public void deselectToBeInvoicedDataDetail(Long paymentDataDetailId) {
		// Unselects the row whose item id equals the given value, which matches the "id" property
		// the table is keyed on.
		toBeInvoicedDataDetailsTable.unselect(paymentDataDetailId);
	}
	
	@Override
	public void setColumnEnabledById(Object recordId, String columnId, boolean enabled) {
		// The cast only holds because addToBeInvoicedDataDetailsTable installed a
		// CustomTableFieldFactory. When no field is stored for that record and column, the null
		// check makes the call do nothing.
		Component field = ((CustomTableFieldFactory) toBeInvoicedDataDetailsTable.getTableFieldFactory()).getFieldFromFieldsMap(recordId, columnId);
		if(Objects.nonNull(field)) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		// Looks the confirm button up by type in the footer's common buttons layout.
		buttonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}

	@Override
	public void updateTotalPrice(BigDecimal totalPrice) {
		// Rebuilds the whole label on each call. For example, with a translation of "Total", the
		// label reads "Total: " followed by the amount formatted for the proxy locale.
		String value = getProxy().getTranslation("TOTAL_NS") + ": " 
		+ FormatUtils.formatNumberByLocale(totalPrice, getProxy().getLocale());
		totalPriceLabel.setValue(value);
	}
	
	@Override
	public void showContextClickOptionsView() {
		// The remaining show methods delegate to the shared view shower and pass this window's
		// presenter bus, so the opened views post back to the same presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
		
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
		
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight,
			Integer fieldWidth, boolean enabled, boolean inputRequired) {
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, fieldWidth, enabled, inputRequired);
	}

	@Override
	public WarehouseMaterialGroupQuickSelectionPresenter showWarehouseMaterialGroupQuickSelectionView(SGrupe materialGroupFilterData) {
		return null;
	}

	@Override
	public StoreNumpadAndArticleSearchPresenter showStoreNumpadAndArticleSearchView(VSArtikli artikliFilterData) {
		return null;
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		// Returns the presenter the view shower created for the vessel overview, so the caller can
		// drive that view.
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public void showWarehouseTrafficSearchView(VSPromet prometFilterData) {
		getProxy().getViewShower().showWarehouseTrafficSearchView(getPresenterEventBus(), prometFilterData);
	}
}
