/*
 * Builds a maximized Vaadin window for browsing orders. It has a header of filter fields, an order
 * table on the left, and an order-detail table with a running total on the right. A footer of
 * command buttons sits at the bottom. Every user action, whether typing in a filter or pressing a
 * button, is posted as an event on the presenter event bus and is not handled here. The presenter
 * then drives the window back through the view methods: it refills tables, sets captions and the
 * total, selects rows and opens other views. `init` must run before any of those methods, because
 * the form, tables, buttons and label stay null until `initLayout` creates them.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Page;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderCellStyleGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderDetailCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.CommonNativeButton;
import si.galsavo.webcommon.uiutils.button.ControlNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.EditNativeButton;
import si.galsavo.webcommon.uiutils.button.InsertNativeButton;
import si.galsavo.webcommon.uiutils.button.MoneyNativeButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.SearchNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;
import si.galsavo.webcommon.uiutils.button.UserNativeButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class FbTouchOrderManagerViewImpl extends BaseViewWindowImpl implements FbTouchOrderManagerView {
	
	/**
	 * Binds the filter bean to its fields; `focusFilterFieldById` and `setTextFieldValueById`
	 * later look up fields here by property id.
	 */
	private BeanFieldGroup<VFbOrder> fbOrderFilterDataForm;
	/**
	 * Creates the filter components from the same form, so a field made here is the one the form
	 * returns by that property id.
	 */
	private FieldCreator<VFbOrder> fbOrderFilterDataFieldCreator;
	private CustomTable<VFbOrder> orderTable;
	private CustomTable<FbOrderDetail> orderDetailTable;
	/**
	 * Kept as a field so the presenter can relabel it after layout; it is created with an empty
	 * caption.
	 */
	private CommonNativeButton switchUserButton;
	/**
	 * Kept as a field so the presenter can relabel it after each open/all toggle.
	 */
	private CommonNativeButton showOpenOrAllOrdersButton;
	/**
	 * Kept as a field so the presenter can hide or show it after layout.
	 */
	private CommonNativeButton showPastSalesButton;
	
	/**
	 * Empty until the presenter calls `updateTotalPriceLabel`.
	 */
	private Label totalPriceLabel;
	
	/**
	 * Only configures the window shell. The content layout is built later by `init`, once the
	 * filter bean and data sources are known.
	 */
	public FbTouchOrderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VFbOrder fbOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbOrderFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VFbOrder fbOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbOrderFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbOrder.class, fbOrderFilterData);
		fbOrderFilterDataFieldCreator = new FieldCreator<VFbOrder>(VFbOrder.class,
				fbOrderFilterDataForm, dataSourceMap, getPresenterEventBus(), fbOrderFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Stacks the header, content, a horizontal rule and the footer. Only content (0.9) and footer
	 * (0.1) have expand ratios. The fixed 30-point header and the rule keep their own height, and
	 * the space left over is split 9:1 between content and footer.
	 */
	private void initLayout() {
		getLayout().setHeight(100, Unit.PERCENTAGE);
		
		HorizontalLayout headerLayout = createHeaderLayout();
		getLayout().addComponent(headerLayout);
		
		HorizontalLayout contentLayout = createFullSizeHorizontalLayout();
		getLayout().addComponent(contentLayout);
		getLayout().setExpandRatio(contentLayout, 0.9f);
		
		VerticalLayout leftContentLayout = createLeftContentLayout();
		contentLayout.addComponent(leftContentLayout);
		// Content width is split 0.7 to 0.3 between the order table and the detail column. The
		// same 0.7/0.3 split is used in the header and footer, so their left and right parts line
		// up.
		contentLayout.setExpandRatio(leftContentLayout, 0.7f);
		
		VerticalLayout rightContentLayout = createRightContentLayout();
		contentLayout.addComponent(rightContentLayout);
		contentLayout.setExpandRatio(rightContentLayout, 0.3f);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().createHorizontalRuleLabel());
		
		HorizontalLayout footerLayout = createFooterLayout();
		getLayout().addComponent(footerLayout);
		getLayout().setExpandRatio(footerLayout, 0.1f);
	}
	
	/**
	 * `setSizeUndefined` clears both dimensions, and the next two calls set width and height to
	 * 100%, so the result fills its parent; the vertical variant below works the same way.
	 */
	private HorizontalLayout createFullSizeHorizontalLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		layout.setSizeUndefined();
		layout.setWidth(100, Unit.PERCENTAGE);
		layout.setHeight(100, Unit.PERCENTAGE);
		return layout;
	}
	
	private VerticalLayout createFullSizeVerticalLayout() {
		VerticalLayout layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setSizeUndefined();
		layout.setWidth(100, Unit.PERCENTAGE);
		layout.setHeight(100, Unit.PERCENTAGE);
		return layout;
	}
	
	private HorizontalLayout createHeaderLayout() {
		HorizontalLayout headerLayout = createFullSizeHorizontalLayout();
		// Fixes the header at 30 points, which makes it one of the two rows of `initLayout`
		// without an expand ratio.
		headerLayout.setHeight(30, Unit.POINTS);
		
		HorizontalLayout leftHeaderLayout = createLeftHeaderLayout();
		headerLayout.addComponent(leftHeaderLayout);
		headerLayout.setExpandRatio(leftHeaderLayout, 0.7f);
		
		HorizontalLayout rightHeaderLayout = createRightHeaderLayout();
		headerLayout.addComponent(rightHeaderLayout);
		headerLayout.setExpandRatio(rightHeaderLayout, 0.3f);

		return headerLayout;
	}
	
	private HorizontalLayout createLeftHeaderLayout() {
		HorizontalLayout leftHeaderLayout = createFullSizeHorizontalLayout();

		HorizontalLayout searchLayout = new HorizontalLayout();
		searchLayout.setSpacing(true);
		leftHeaderLayout.addComponent(searchLayout);
		
		// The cast holds only while the field creator returns a `TextField` for this property; the
		// listeners below depend on `TextField` text-change events.
		TextField tableField = (TextField) fbOrderFilterDataFieldCreator.createComponentByPropertyID("tableDescription");
		// Vaadin sends a text-change event after the user pauses typing for this many
		// milliseconds. That lets the filter update as the user types without a server round trip
		// on every key.
		tableField.setTextChangeTimeout(80);
		tableField.addTextChangeListener(tableDescriptionTextChangeListener);
		
		TextField ownerField = (TextField) fbOrderFilterDataFieldCreator.createComponentByPropertyID("owner");
		ownerField.setTextChangeTimeout(80);
		ownerField.addTextChangeListener(ownerTextChangeListener);
		
		TextField yachtClubIdField = (TextField) fbOrderFilterDataFieldCreator.createComponentByPropertyID("kupciYachtClubId");
		yachtClubIdField.setTextChangeTimeout(80);
		yachtClubIdField.addTextChangeListener(yachtClubIdTextChangeListener);
		
		searchLayout.addComponents(tableField, ownerField, yachtClubIdField);
		
		// Search and clear buttons receive the event bus and post their own events; they are
		// aligned to the bottom so they sit level with the fields under their captions.
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		searchLayout.addComponent(searchButton);
		searchLayout.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
		
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		searchLayout.addComponent(clearButton);
		searchLayout.setComponentAlignment(clearButton, Alignment.BOTTOM_LEFT);
		
		return leftHeaderLayout;
	}
	
	/**
	 * Posts the live client text with the property id. The presenter tells the three filters apart
	 * only by that id string, so it must match the id used in `createComponentByPropertyID`. The
	 * text may not yet be written into the bound bean when this fires.
	 */
	private FieldEvents.TextChangeListener tableDescriptionTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("tableDescription", event.getText()));
		}
	};
	
	/**
	 * Same pattern as the table filter, keyed by "owner".
	 */
	private FieldEvents.TextChangeListener ownerTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("owner", event.getText()));
		}
	};
	
	/**
	 * Same pattern, keyed by "kupciYachtClubId", the id its field is created with.
	 */
	private FieldEvents.TextChangeListener yachtClubIdTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("kupciYachtClubId", event.getText()));
		}
	};
	
	private HorizontalLayout createRightHeaderLayout() {
		HorizontalLayout rightHeaderLayout = createFullSizeHorizontalLayout();

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		rightHeaderLayout.addComponent(buttonsLayout);
		rightHeaderLayout.setComponentAlignment(buttonsLayout, Alignment.BOTTOM_RIGHT);
		
		CloseButton closeButton = new CloseButton(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponent(closeButton);
		
		return rightHeaderLayout;
	}
	
	private VerticalLayout createLeftContentLayout() {
		VerticalLayout leftContentLayout = createFullSizeVerticalLayout();
		
		orderTable = createOrderTable();
		leftContentLayout.addComponent(orderTable);
		
		return leftContentLayout;
	}
	
	private CustomTable<VFbOrder> createOrderTable() {
		// The last argument names the property passed to the table helper; `selectOrder` passes a
		// `Long` order id to `select`, so row selection depends on the table's item ids matching
		// that property's values.
		CustomTable<VFbOrder> orderTable = new CustomTable<VFbOrder>(getPresenterEventBus(),
				getProxy().getTableProxyData(), VFbOrder.class, "idFbOrder");
		orderTable.setSizeUndefined();
		orderTable.setWidth(100, Unit.PERCENTAGE);
		orderTable.setHeight(100, Unit.PERCENTAGE);
		// Row and cell appearance comes from the style generator, which can use the CSS rules the
		// presenter injects through `addCssStyleFromColorRGBData`.
		orderTable.setCellStyleGenerator(new FbOrderCellStyleGenerator());
		return orderTable;
	}
	
	private VerticalLayout createRightContentLayout() {
		VerticalLayout rightContentLayout = createFullSizeVerticalLayout();
		
		orderDetailTable = createOrderDetailTable();
		rightContentLayout.addComponent(orderDetailTable);
		// Giving only the table a ratio lets it take all the height the 30-point total bar does
		// not use.
		rightContentLayout.setExpandRatio(orderDetailTable, 1f);
		
		VerticalLayout orderTotalLayout = createOrderTotalLayout();
		rightContentLayout.addComponent(orderTotalLayout);
		
		return rightContentLayout;
	}
	
	private CustomTable<FbOrderDetail> createOrderDetailTable() {
		// Built like the order table but keyed by "idFbOrderDetail"; it is filled only through
		// `updateOrderDetailTable`.
		CustomTable<FbOrderDetail> orderDetailTable = new CustomTable<>(getPresenterEventBus(),
				getProxy().getTableProxyData(), FbOrderDetail.class, "idFbOrderDetail");
		orderDetailTable.setSizeUndefined();
		orderDetailTable.setWidth(100, Unit.PERCENTAGE);
		orderDetailTable.setHeight(100, Unit.PERCENTAGE);
		orderDetailTable.setCellStyleGenerator(new FbOrderDetailCellStyleGenerator());
		return orderDetailTable;
	}
	
	private VerticalLayout createOrderTotalLayout() {
		VerticalLayout orderTotalLayout = createFullSizeVerticalLayout();
		orderTotalLayout.setHeight(30, Unit.POINTS);
		
		StyleGenerator.getInstance().addStyle(orderTotalLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
		
		HorizontalLayout orderTotalLabelLayout = new HorizontalLayout();
		orderTotalLabelLayout.setSizeUndefined();
		orderTotalLayout.addComponent(orderTotalLabelLayout);
		// The label sits in an undefined-size inner layout so it can be pushed to the bottom-right
		// corner of the green bar.
		orderTotalLayout.setComponentAlignment(orderTotalLabelLayout, Alignment.BOTTOM_RIGHT);
		
		totalPriceLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_XX_LARGE, totalPriceLabel);
		orderTotalLabelLayout.addComponent(totalPriceLabel);
		return orderTotalLayout;
	}
		
	private HorizontalLayout createFooterLayout() {
		HorizontalLayout footerLayout = createFullSizeHorizontalLayout();
		
		HorizontalLayout leftFooterLayout = createLeftFooterLayout();
		footerLayout.addComponent(leftFooterLayout);
		footerLayout.setExpandRatio(leftFooterLayout, 0.7f);
		
		HorizontalLayout rightFooterLayout = createRightFooterLayout();
		footerLayout.addComponent(rightFooterLayout);
		footerLayout.setExpandRatio(rightFooterLayout, 0.3f);
		
		return footerLayout;
	}
	
	private HorizontalLayout createLeftFooterLayout() {
		HorizontalLayout leftFooterLayout = createFullSizeHorizontalLayout();
		GridLayout leftFooterButtonsLayout = createLeftFooterButtonsLayout();
		leftFooterLayout.addComponent(leftFooterButtonsLayout);
		
		// Gets an empty caption here; `setSwitchUserButtonCaption` fills it in later.
		switchUserButton = new UserNativeButton(getPresenterEventBus(), "", new UserEvents.SwitchUserEvent());
		switchUserButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(switchUserButton, 0, 0);
		
		NativeButton searchByTableButton = new SearchNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("FB_TABLE_NS"), new FbEvents.SearchFbOrderByTableEvent());
		searchByTableButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(searchByTableButton, 1, 0);
		
		NativeButton searchByOwnerButton = new SearchNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("OWNER_NS"), new FbEvents.SearchFbOrderByOwnerEvent());
		searchByOwnerButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(searchByOwnerButton, 2, 0);
		
		NativeButton searchByCardIdButton = new SearchNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("CARD_NS"), new FbEvents.SearchFbOrderByCardIdEvent());
		searchByCardIdButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(searchByCardIdButton, 3, 0);
		
		// The presenter swaps this caption through `setShowOpenOrAllOrdersButtonCaption`, so the
		// initial translation is only the starting label.
		showOpenOrAllOrdersButton = new ControlNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("OPEN_A_1PM"), new FbEvents.ShowOpenOrAllOrdersEvent());
		showOpenOrAllOrdersButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(showOpenOrAllOrdersButton, 4, 0);
		
		showPastSalesButton = new MoneyNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_PAST_SALES"), new FbEvents.ShowPastSalesEvent());
		showPastSalesButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(showPastSalesButton, 5, 0);
		
		NativeButton previousOrderButton = new UpNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("PREVIOUS_AD"), new FbEvents.SelectPreviousFbOrderEvent());
		previousOrderButton.setSizeFull();
		// Column 6 is left empty. Every column expands equally, so the gap is exactly one button
		// wide and separates the previous/next buttons from the rest.
		leftFooterButtonsLayout.addComponent(previousOrderButton, 7, 0);
		
		NativeButton nextOrderButton = new DownNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("NEXT_AD"), new FbEvents.SelectNextFbOrderEvent());
		nextOrderButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(nextOrderButton, 8, 0);
		
				
		return leftFooterLayout;
	}
	
	private GridLayout createLeftFooterButtonsLayout() {
		// Nine columns of one row, each with ratio 1, give equal widths: each button gets one
		// ninth of the left footer, which is itself 70% of the window width.
		GridLayout layout = new GridLayout(9, 1);
		layout.setSpacing(true);
		layout.setSizeFull();
		layout.setColumnExpandRatio(0, 1);
		layout.setColumnExpandRatio(1, 1);
		layout.setColumnExpandRatio(2, 1);
		layout.setColumnExpandRatio(3, 1);
		layout.setColumnExpandRatio(4, 1);
		layout.setColumnExpandRatio(5, 1);
		layout.setColumnExpandRatio(6, 1);
		layout.setColumnExpandRatio(7, 1);
		layout.setColumnExpandRatio(8, 1);
		layout.setRowExpandRatio(0, 1);
		return layout;
	}
	
	private HorizontalLayout createRightFooterLayout() {
		HorizontalLayout rightFooterLayout = createFullSizeHorizontalLayout();
		GridLayout rightFooterButtonsLayout = createRightFooterButtonsLayout();
		rightFooterLayout.addComponent(rightFooterButtonsLayout);
		
		NativeButton editOrderButton = new EditNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("EDIT_V"), new FbEvents.EditFbOrderEvent());
		editOrderButton.setSizeFull();
		// Edit goes in column 0 and insert in column 2. Column 1 stays empty as a one-button-wide
		// gap between them.
		rightFooterButtonsLayout.addComponent(editOrderButton, 0, 0);
		
		NativeButton insertOrderButton = new InsertNativeButton(getPresenterEventBus(), 
				getProxy().getTranslation("INSERT_V"), new FbEvents.InsertFbOrderEvent());
		insertOrderButton.setSizeFull();
		rightFooterButtonsLayout.addComponent(insertOrderButton, 2, 0);
		
		return rightFooterLayout;
	}
	
	private GridLayout createRightFooterButtonsLayout() {
		// Three equal columns for two buttons; the middle one is the spacer.
		GridLayout layout = new GridLayout(3, 1);
		layout.setSpacing(true);
		layout.setSizeFull();
		layout.setColumnExpandRatio(0, 1);
		layout.setColumnExpandRatio(1, 1);
		layout.setColumnExpandRatio(2, 1);
		layout.setRowExpandRatio(0, 1);
		return layout;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors get the presenter bus and notifications do not, so only the first
		// two can report back to the presenter.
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
		// Closing the window removes it from the UI; the tables and fields are not reused
		// afterwards.
		close();
	}

	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}

	@Override
	public void setSwitchUserButtonCaption(String caption) {
		switchUserButton.setDefaultCaption(caption);
	}

	@Override
	public void setShowOpenOrAllOrdersButtonCaption(String caption) {
		showOpenOrAllOrdersButton.setDefaultCaption(caption);
	}
	
	@Override
	public void addCssStyles(String cssStyles) {
		// Adds the rule to the current page's style sheet. `Page.getCurrent()` is available only
		// in a request or UI-access thread, and each call appends, so repeating a call adds the
		// rule again.
		Page.getCurrent().getStyles().add(cssStyles);
	}
	
	@Override
	public void setShowPastSalesButtonVisible(boolean visible) {
		showPastSalesButton.setVisible(visible);
	}
	
	@Override
	public void focusFilterFieldById(String id) {
		// The id must name a property bound in the filter form, such as "tableDescription",
		// "owner" or "kupciYachtClubId". For any other id `getField` returns null and the call
		// throws.
		fbOrderFilterDataForm.getField(id).focus();
	}
	
	/**
	 * Same id rule as `focusFilterFieldById`, and the bound field must also be a `TextField`. A
	 * value set from the server does not produce a client text-change event, so the filter
	 * listeners above are not fired by this call.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)fbOrderFilterDataForm.getField(id)).setValue(value);
	}

	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// The CSS text comes from the utility manager, built from the background and foreground
		// CSV strings. Tables then pick up these rules through their cell style generators.
		Page.getCurrent().getStyles().add(getProxy().getWebUtilityManager()
				.getTableCssStyleForColorData(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}

	@Override
	public void updateOrderTable(List<VFbOrder> orders) {
		// Replaces the table's rows with the given list through the table's helper; the presenter
		// supplies the full list each time.
		orderTable.getTcHelper().updateData(orders);
	}
	
	@Override
	public void updateOrderDetailTable(List<FbOrderDetail> orderDetails) {
		orderDetailTable.getTcHelper().updateData(orderDetails);
	}

	@Override
	public void updateTotalPriceLabel(String value) {
		// Shows the value as given; any formatting of the amount is done by the caller.
		totalPriceLabel.setValue(value);
	}

	@Override
	public void selectOrder(Long idFbOrder) {
		// Selecting a row triggers the table's own selection handling, which can in turn post
		// events back to the presenter.
		orderTable.select(idFbOrder);
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showFbTouchOrderFormView(FbOrder fbOrder) {
		getProxy().getViewShower().showFbTouchOrderFormView(getPresenterEventBus(), fbOrder);
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, Integer fieldWidth, boolean enabled) {
		// The trailing `false` is fixed here, so callers of this view can set every option except
		// that one.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(),
				id, viewCaption, textCaption, text, fieldHeight,	fieldWidth, enabled, false);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}
}
