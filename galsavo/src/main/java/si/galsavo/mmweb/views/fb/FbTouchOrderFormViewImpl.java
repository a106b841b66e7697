/*
 * Builds a maximized touch-screen window for taking food and beverage orders and gives a presenter
 * setters to fill it and switch its controls on and off. init builds a fixed skeleton. The left
 * side holds grids for group and product buttons. The right side holds a numpad slot and the
 * order-detail table with its totals. The footer holds user, table, owner and reservation buttons,
 * a middle grid for payment actions, and control buttons. The group, product and middle-footer
 * grids start empty and are filled later by add methods, so their column counts should be set
 * first. Most buttons are built with the presenter bus and an event to post, and the show methods
 * open child views on that same bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ContextClickEvent;
import com.vaadin.server.Page;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderDetailCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.BackNativeButton;
import si.galsavo.webcommon.uiutils.button.BerthNativeButton;
import si.galsavo.webcommon.uiutils.button.CommonNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.ControlNativeButton;
import si.galsavo.webcommon.uiutils.button.DeleteNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.EditNativeButton;
import si.galsavo.webcommon.uiutils.button.MoneyNativeButton;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;
import si.galsavo.webcommon.uiutils.button.UserNativeButton;
import si.galsavo.webcommon.utils.base.StyleGenerator;

/**
 * The fields hold the containers and buttons that the later setters reach. Those created in init
 * are non-null once init has run. invoiceByPostButton, paymentButton, splitPaymentButton and
 * reversalButton stay null until their add methods run.
 */
public class FbTouchOrderFormViewImpl extends BaseViewWindowImpl implements FbTouchOrderFormView {

	private VerticalLayout leftContentLayout;
	private GridLayout groupSelectionLayout;
	private GridLayout productSelectionLayout;
	private VerticalLayout numpadLayout;
	private VerticalLayout orderLayout;
	private GridLayout middleFooterButtonsLayout;
	private CustomTable<FbOrderDetail> orderDetailTable;
	
	private Label returnAmountLabel;
	private Label totalPriceLabel;
	private NativeButton productQuantityButton;
	private NativeButton productPriceButton;
	private NativeButton productDiscountButton;
	private NativeButton cashReturnButton;
	private NativeButton productWasteButton;
	private NativeButton productNoteButton;
	private NativeButton productDeleteButton;
	private CommonNativeButton switchUserButton;
	private CommonNativeButton selectTableButton;
	private CommonNativeButton selectOwnerButton;
	private CommonNativeButton selectReservationButton;
	private NativeButton invoiceByPostButton;
	private NativeButton paymentButton;
	private NativeButton splitPaymentButton;
	private NativeButton reversalButton;
	private NativeButton sendOrderButton;
	private NativeButton confirmButton;
	
	/**
	 * Only sets the window's size and mode. No components exist until init is called, so every
	 * setter that touches a field needs init to have run first.
	 */
	public FbTouchOrderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}
	
	private void initLayout() {
		// The height must be fixed for the expand ratios below to matter. With an undefined
		// height, Vaadin sizes the layout to its content and leaves no free space to share.
		getLayout().setHeight(100f, Unit.PERCENTAGE);
		HorizontalLayout contentLayout = createFullSizeHorizontalLayout();
		getLayout().addComponent(contentLayout);
		// Of the height left after the horizontal rule takes its natural size, the content gets
		// 0.9 and the footer 0.1. The ratios are relative weights.
		getLayout().setExpandRatio(contentLayout, 0.9f);
		
		leftContentLayout = createLeftContentLayout();
		contentLayout.addComponent(leftContentLayout);
		// The left and right columns split the width 0.7 to 0.3.
		contentLayout.setExpandRatio(leftContentLayout, 0.7f);
		VerticalLayout rightContentLayout = createRightContentLayout();
		contentLayout.addComponent(rightContentLayout);
		contentLayout.setExpandRatio(rightContentLayout, 0.3f);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().createHorizontalRuleLabel());
		HorizontalLayout footerLayout = createFooterLayout();
		getLayout().addComponent(footerLayout);
		getLayout().setExpandRatio(footerLayout, 0.1f);
	}
	
	private HorizontalLayout createFullSizeHorizontalLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		// Calling setSizeUndefined and then setting 100 percent width and height ends with both
		// dimensions relative to the parent, the same as setSizeFull.
		layout.setSizeUndefined();
		layout.setWidth(100f, Unit.PERCENTAGE);
		layout.setHeight(100f, Unit.PERCENTAGE);
		return layout;
	}
	
	private VerticalLayout createFullSizeVerticalLayout() {
		VerticalLayout layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setSizeUndefined();
		layout.setWidth(100f, Unit.PERCENTAGE);
		layout.setHeight(100f, Unit.PERCENTAGE);
		return layout;
	}
	
	private VerticalLayout createLeftContentLayout() {
		VerticalLayout leftContentLayout = createFullSizeVerticalLayout();
		groupSelectionLayout = createGroupSelectionLayout();
		leftContentLayout.addComponent(groupSelectionLayout);
		// The group row takes 0.1 and the product grid 0.9 of the left column's free height.
		// setGroupSelectionLayoutExpandRatio and setProductSelectionLayoutExpandRatio can change
		// these weights later.
		leftContentLayout.setExpandRatio(groupSelectionLayout, 0.1f);
		
		leftContentLayout.addComponent(getProxy().getWebUtilityManager().createHorizontalRuleLabel());
		productSelectionLayout = createProductSelectionLayout();
		leftContentLayout.addComponent(productSelectionLayout);
		leftContentLayout.setExpandRatio(productSelectionLayout, 0.9f);
		return leftContentLayout;
	}
	
	private GridLayout createGroupSelectionLayout() {
		// A GridLayout built without arguments starts with one column and one row.
		// setGroupSelectionLayoutColumns sets the real width, and buttons added at the cursor
		// extend the grid downward once the last row is full.
		GridLayout layout = new GridLayout();
		layout.setSpacing(true);
		layout.setSizeFull();
		return layout;
	}
	
	private GridLayout createProductSelectionLayout() {
		GridLayout layout = new GridLayout();
		layout.setSpacing(true);
		layout.setSizeFull();
		return layout;
	}
	
	private VerticalLayout createRightContentLayout() {
		VerticalLayout rightContentLayout = createFullSizeVerticalLayout();
		VerticalLayout numpadAndNavigatonLayout = createNumpadAndNavigationLayout();
		rightContentLayout.addComponent(numpadAndNavigatonLayout);
		// The numpad area takes 0.4 and the order area 0.6 of the right column's free height.
		rightContentLayout.setExpandRatio(numpadAndNavigatonLayout, 0.4f);
		
		rightContentLayout.addComponent(getProxy().getWebUtilityManager().createHorizontalRuleLabel());
		orderLayout = createOrderLayout();
		rightContentLayout.addComponent(orderLayout);
		rightContentLayout.setExpandRatio(orderLayout, 0.6f);
		return rightContentLayout;
	}
	
	private VerticalLayout createNumpadAndNavigationLayout() {
		VerticalLayout numpadAndNavigationLayout = createFullSizeVerticalLayout();
		// numpadLayout stays empty here. addFbTouchNumpadView later puts the numpad view's main
		// layout inside it.
		numpadLayout = createFullSizeVerticalLayout();
		numpadAndNavigationLayout.addComponent(numpadLayout);
		numpadAndNavigationLayout.setExpandRatio(numpadLayout, 0.8f);
		
		GridLayout numpadNavigationLayout = createNumpadNavigationLayout();
		numpadAndNavigationLayout.addComponent(numpadNavigationLayout);
		numpadAndNavigationLayout.setExpandRatio(numpadNavigationLayout, 0.2f);
		
		// Each of the five action buttons goes into its own column of row 0, matching the fixed 5
		// by 1 grid. Vaadin rejects placing a component at column 5 or beyond.
		productQuantityButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_QUANTITY"),
				new FbEvents.ChangeFbOrderDetailQuantityEvent());
		productQuantityButton.setSizeFull();
		numpadNavigationLayout.addComponent(productQuantityButton, 0, 0);
		productPriceButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_PRICE"),
				new FbEvents.ChangeFbOrderDetailPriceEvent());
		productPriceButton.setSizeFull();
		numpadNavigationLayout.addComponent(productPriceButton, 1, 0);
		productDiscountButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("DISCOUNT_NS"),
				new FbEvents.ChangeFbOrderDetailDiscountEvent());
		productDiscountButton.setSizeFull();
		numpadNavigationLayout.addComponent(productDiscountButton, 2, 0);
		cashReturnButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("CASH_RETURN"),
				new FbEvents.CalculateReturnCashAmountEvent());
		cashReturnButton.setSizeFull();
		numpadNavigationLayout.addComponent(cashReturnButton, 3, 0);
		productWasteButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("WASTAGE_NS"),
				new FbEvents.WasteFbOrderDetailEvent());
		productWasteButton.setSizeFull();
		numpadNavigationLayout.addComponent(productWasteButton, 4, 0);
		return numpadAndNavigationLayout;
	}
	
	private GridLayout createNumpadNavigationLayout() {
		// Five columns with weight 1 each give every button a fifth of the width. Weight 1 on row
		// 0 lets the single row fill the height.
		GridLayout layout = new GridLayout(5, 1);
		layout.setSpacing(true);
		layout.setSizeFull();
		layout.setColumnExpandRatio(0, 1);
		layout.setColumnExpandRatio(1, 1);
		layout.setColumnExpandRatio(2, 1);
		layout.setColumnExpandRatio(3, 1);
		layout.setColumnExpandRatio(4, 1);
		layout.setRowExpandRatio(0, 1);
		return layout;
	}
	
	private VerticalLayout createOrderLayout() {
		VerticalLayout orderLayout = createFullSizeVerticalLayout();
		VerticalLayout orderTableLayout = createOrderTableLayout();
		orderLayout.addComponent(orderTableLayout);
		// The table takes 0.7, the navigation row 0.2 and the totals 0.1. The rule between them
		// has no ratio and keeps its natural height.
		orderLayout.setExpandRatio(orderTableLayout, 0.7f);
		
		VerticalLayout orderNavigationLayout = createOrderNavigationLayout();
		orderLayout.addComponent(orderNavigationLayout);
		orderLayout.setExpandRatio(orderNavigationLayout, 0.2f);
		
		orderLayout.addComponent(getProxy().getWebUtilityManager().createHorizontalRuleLabel());
		VerticalLayout orderTotalLayout = createOrderTotalLayout();
		orderLayout.addComponent(orderTotalLayout);
		orderLayout.setExpandRatio(orderTotalLayout, 0.1f);
		return orderLayout;
	}
	
	private VerticalLayout createOrderTableLayout() {
		// The table is stored in a field so that updateOrderDetailTable and selectOrderDetail can
		// reach it. The cell style generator chooses a style for each cell of the FbOrderDetail
		// rows.
		orderDetailTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), FbOrderDetail.class, "idFbOrderDetail");
		orderDetailTable.setSizeUndefined();
		orderDetailTable.setWidth(100f, Unit.PERCENTAGE);
		orderDetailTable.setHeight(100f, Unit.PERCENTAGE);
		orderDetailTable.setCellStyleGenerator(new FbOrderDetailCellStyleGenerator());
		
		VerticalLayout orderTableLayout = createFullSizeVerticalLayout();
		orderTableLayout.addComponent(orderDetailTable);
		return orderTableLayout;
	}
	
	private VerticalLayout createOrderNavigationLayout() {
		VerticalLayout orderNavigationLayout = createFullSizeVerticalLayout();
		HorizontalLayout buttonsLayout = createFullSizeHorizontalLayout();
		orderNavigationLayout.addComponent(buttonsLayout);
		
		// Previous and next are kept only in local variables, so nothing can disable them later.
		// Note and delete are kept in fields because their enable setters need them.
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"),
				new FbEvents.SelectPreviousFbOrderDetailEvent());
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"),
				new FbEvents.SelectNextFbOrderDetailEvent());
		productNoteButton = new EditNativeButton(getPresenterEventBus(), getProxy().getTranslation("NOTE_NS"),
				new FbEvents.InsertFbOrderDetailNoteEvent());
		productDeleteButton = new DeleteNativeButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"),
				new FbEvents.DeleteFbOrderDetailQuantityEvent());
		// All four buttons are sized to full before they are added. With no expand ratios set, the
		// full-width children of a full-width HorizontalLayout get equal slots in the row.
		getProxy().getWebUtilityManager().setFullSizeToComponents(new Component[]{previousButton, nextButton, productNoteButton, productDeleteButton});
		buttonsLayout.addComponents(new Component[]{previousButton, nextButton, productNoteButton, productDeleteButton});
		return orderNavigationLayout;
	}
	
	private VerticalLayout createOrderTotalLayout() {
		VerticalLayout orderTotalLayout = createFullSizeVerticalLayout();
		StyleGenerator.getInstance().addStyle(orderTotalLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_GREEN);
		HorizontalLayout amountLabelLayout = new HorizontalLayout();
		amountLabelLayout.setSizeUndefined();
		amountLabelLayout.setWidth(100f, Unit.PERCENTAGE);
		orderTotalLayout.addComponent(amountLabelLayout);
		// The inner row is centered in the green block. Inside it, the return amount sits at the
		// bottom left and the total at the bottom right.
		orderTotalLayout.setComponentAlignment(amountLabelLayout, Alignment.MIDDLE_CENTER);
		
		HorizontalLayout returnAmountLabelLayout = new HorizontalLayout();
		amountLabelLayout.addComponent(returnAmountLabelLayout);
		amountLabelLayout.setComponentAlignment(returnAmountLabelLayout, Alignment.BOTTOM_LEFT);
		// Both labels start empty. updateReturnAmountLabel and updateTotalPriceLabel later write
		// ready-formatted strings into them.
		returnAmountLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_XX_LARGE, returnAmountLabel);
		returnAmountLabelLayout.addComponent(returnAmountLabel);
		
		HorizontalLayout orderTotalLabelLayout = new HorizontalLayout();
		amountLabelLayout.addComponent(orderTotalLabelLayout);
		amountLabelLayout.setComponentAlignment(orderTotalLabelLayout, Alignment.BOTTOM_RIGHT);
		totalPriceLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_XX_LARGE, totalPriceLabel);
		orderTotalLabelLayout.addComponent(totalPriceLabel);
		return orderTotalLayout;
	}
	
	private HorizontalLayout createFooterLayout() {
		HorizontalLayout footerLayout = createFullSizeHorizontalLayout();
		HorizontalLayout leftFooterLayout = createLeftFooterLayout();
		footerLayout.addComponent(leftFooterLayout);
		// The four weights 0.3, 0.03, 0.37 and 0.3 add up to 1, so the footer width is split into
		// 30, 3, 37 and 30 percent.
		footerLayout.setExpandRatio(leftFooterLayout, (float) 0.3);
		
		// The spacer stays empty and only reserves a 3 percent gap between the left button group
		// and the middle button group.
		HorizontalLayout spacerLayout = createFullSizeHorizontalLayout();
		footerLayout.addComponent(spacerLayout);
		footerLayout.setExpandRatio(spacerLayout, (float) 0.03);
		
		HorizontalLayout middleFooterLayout = createMiddleFooterLayout();
		footerLayout.addComponent(middleFooterLayout);
		footerLayout.setExpandRatio(middleFooterLayout, (float) 0.37);
		
		HorizontalLayout rightFooterLayout = createRightFooterLayout();
		footerLayout.addComponent(rightFooterLayout);
		footerLayout.setExpandRatio(rightFooterLayout, (float) 0.3);
		return footerLayout;
	}
	
	private HorizontalLayout createLeftFooterLayout() {
		HorizontalLayout leftFooterLayout = createFullSizeHorizontalLayout();
		GridLayout leftFooterButtonsLayout = createLeftFooterButtonsLayout();
		leftFooterLayout.addComponent(leftFooterButtonsLayout);
		
		// The four left buttons get empty captions here. The presenter supplies their text later
		// through the setXxxButtonCaption methods.
		switchUserButton = new UserNativeButton(getPresenterEventBus(), "", new UserEvents.SwitchUserEvent());
		switchUserButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(switchUserButton, 0, 0);
		selectTableButton = new BerthNativeButton(getPresenterEventBus(), "", new FbEvents.ShowFbTableSelectionViewEvent());
		selectTableButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(selectTableButton, 1, 0);
		selectOwnerButton = new UserNativeButton(getPresenterEventBus(), "", new OwnerEvents.ShowOwnerQuickSearchViewEvent());
		selectOwnerButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(selectOwnerButton, 2, 0);
		selectReservationButton = new BerthNativeButton(getPresenterEventBus(), "", new FbEvents.ShowFbReservationSelectionViewEvent());
		selectReservationButton.setSizeFull();
		leftFooterButtonsLayout.addComponent(selectReservationButton, 3, 0);
		return leftFooterLayout;
	}
	
	private GridLayout createLeftFooterButtonsLayout() {
		// Four columns with equal weight, one for each button placed at columns 0 to 3.
		GridLayout layout = new GridLayout(4, 1);
		layout.setSpacing(true);
		layout.setSizeFull();
		layout.setColumnExpandRatio(0, 1);
		layout.setColumnExpandRatio(1, 1);
		layout.setColumnExpandRatio(2, 1);
		layout.setColumnExpandRatio(3, 1);
		layout.setRowExpandRatio(0, 1);
		return layout;
	}
	
	private HorizontalLayout createMiddleFooterLayout() {
		HorizontalLayout middleFooterLayout = createFullSizeHorizontalLayout();
		// Kept in a field because setMiddleFooterButtonsLayoutColumns and the payment-related add
		// methods work on it after init.
		middleFooterButtonsLayout = createMiddleFooterButtonsLayout();
		middleFooterLayout.addComponent(middleFooterButtonsLayout);
		return middleFooterLayout;
	}
	
	private GridLayout createMiddleFooterButtonsLayout() {
		// Starts with one column and one row. Set the column count before adding buttons, because
		// addComponent without coordinates fills cells at the cursor and opens a new row when the
		// current one is full. For example, with 3 columns, five buttons land as three on row 0
		// and two on row 1.
		GridLayout layout = new GridLayout(1, 1);
		layout.setSpacing(true);
		layout.setSizeFull();
		layout.setRowExpandRatio(0, 1);
		return layout;
	}
	
	private HorizontalLayout createRightFooterLayout() {
		HorizontalLayout rightFooterLayout = createFullSizeHorizontalLayout();
		GridLayout rightFooterButtonsLayout = createRightFooterButtonsLayout();
		rightFooterLayout.addComponent(rightFooterButtonsLayout);
		
		// Unlike its neighbours, the back button is built without an event argument.
		NativeButton backToOrdersButton = new BackNativeButton(getPresenterEventBus(), getProxy().getTranslation("BACK_TO_ORDERS"));
		backToOrdersButton.setSizeFull();
		rightFooterButtonsLayout.addComponent(backToOrdersButton, 0, 0);
		sendOrderButton = new ControlNativeButton(getPresenterEventBus(), getProxy().getTranslation("SEND_ORDER"), new FbEvents.SendFbOrderEvent());
		sendOrderButton.setSizeFull();
		rightFooterButtonsLayout.addComponent(sendOrderButton, 1, 0);
		// ConfirmNativeButton is given the locale instead of a caption and an event.
		confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getLocale());
		confirmButton.setSizeFull();
		rightFooterButtonsLayout.addComponent(confirmButton, 2, 0);
		return rightFooterLayout;
	}
	
	private GridLayout createRightFooterButtonsLayout() {
		// The buttons occupy columns 0 to 2, which are the only columns given weight 1.
		GridLayout layout = new GridLayout(10, 1);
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
		// Warnings, errors and questions are shown with the presenter bus. showNotification below
		// is not given a bus.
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
	public void showQuestion(String senderId, String question) {
		// senderId is passed on to the window manager unchanged, together with the question.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setGroupSelectionLayoutExpandRatio(float ratio) {
		// Replaces the 0.1 weight set during init. The product grid's weight is set separately, so
		// callers set both to keep a sensible split.
		leftContentLayout.setExpandRatio(groupSelectionLayout, ratio);
	}

	@Override
	public void setProductSelectionLayoutExpandRatio(float ratio) {
		leftContentLayout.setExpandRatio(productSelectionLayout, ratio);
	}

	@Override
	public void setGroupSelectionLayoutColumns(int columns) {
		// setColumns changes the grid width, and the loop then gives each column weight 1 so they
		// share the width equally; with 4 columns, each gets a quarter. Vaadin refuses to shrink a
		// grid past columns that still hold components, and a count below 1 is rejected.
		groupSelectionLayout.setColumns(columns);
		for(int i = 0; i < columns; i++) {
			groupSelectionLayout.setColumnExpandRatio(i, 1);
		}
	}

	@Override
	public void setProductSelectionLayoutColumns(int columns) {
		// Works the same way as the group grid. Call it while the grid is empty, before
		// addProductSelectionButton, so that the buttons wrap at the new width.
		productSelectionLayout.setColumns(columns);
		for(int i = 0; i < columns; i++) {
			productSelectionLayout.setColumnExpandRatio(i, 1);
		}
	}

	@Override
	public void setMiddleFooterButtonsLayoutColumns(int columns) {
		// Call it before the add methods that fill the middle footer, so that the cursor wraps
		// rows at this column count.
		middleFooterButtonsLayout.setColumns(columns);
		for(int i = 0; i < columns; i++) {
			middleFooterButtonsLayout.setColumnExpandRatio(i, 1);
		}
	}

	@Override
	public void addCssStyles(String cssStyles) {
		// Injects the CSS text into the styles of the page bound to the current UI context. Each
		// call adds another block of styles instead of replacing the earlier ones.
		Page.getCurrent().getStyles().add(cssStyles);
	}

	@Override
	public void setSwitchUserButtonCaption(String caption) {
		// setDefaultCaption is a CommonNativeButton method, which is why these four button fields
		// have that type instead of NativeButton.
		switchUserButton.setDefaultCaption(caption);
	}

	@Override
	public void setSelectTableButtonCaption(String caption) {
		selectTableButton.setDefaultCaption(caption);
	}

	@Override
	public void setSelectOwnerButtonCaption(String caption) {
		selectOwnerButton.setDefaultCaption(caption);
	}

	@Override
	public void setSelectReservationButtonCaption(String caption) {
		selectReservationButton.setDefaultCaption(caption);
	}

	@Override
	public FbTouchNumpadPresenter addFbTouchNumpadView(ProxyData proxyData) {
		// This new EventBus is shared only by the numpad view and its presenter, which keeps their
		// internal events off the main bus. The presenter also receives the main presenter bus so
		// it can post outward. Calling this twice shows two numpads one above the other.
		EventBus localEventBus = new EventBus();
		FbTouchNumpadViewImpl fbTouchNumpadViewImpl = new FbTouchNumpadViewImpl(localEventBus, getProxy());
		FbTouchNumpadPresenter fbTouchNumpadPresenter = new FbTouchNumpadPresenter(getPresenterEventBus(), localEventBus, proxyData, fbTouchNumpadViewImpl);
		numpadLayout.addComponent(fbTouchNumpadViewImpl.getMainLayout());
		return fbTouchNumpadPresenter;
	}

	@Override
	public void setProductQuantityButtonEnabled(boolean enabled) {
		// These enable setters act on buttons built in init, so they throw NullPointerException if
		// called before init.
		productQuantityButton.setEnabled(enabled);
	}
	
	@Override
	public void setProductPriceButtonEnabled(boolean enabled) {
		productPriceButton.setEnabled(enabled);
	}
	
	@Override
	public void setProductDiscountButtonEnabled(boolean enabled) {
		productDiscountButton.setEnabled(enabled);
	}
	
	@Override
	public void setCashReturnButtonEnabled(boolean enabled) {
		cashReturnButton.setEnabled(enabled);
	}
	
	@Override
	public void setProductWasteButtonEnabled(boolean enabled) {
		productWasteButton.setEnabled(enabled);
	}
	
	@Override
	public void setProductNoteButtonEnabled(boolean enabled) {
		productNoteButton.setEnabled(enabled);
	}
	
	@Override
	public void setProductDeleteButtonEnabled(boolean enabled) {
		productDeleteButton.setEnabled(enabled);
	}

	@Override
	public void setSelectTableButtonEnabled(boolean enabled) {
		selectTableButton.setEnabled(enabled);
	}

	@Override
	public void setSelectOwnerButtonEnabled(boolean enabled) {
		selectOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setSelectReservationButtonEnabled(boolean enabled) {
		selectReservationButton.setEnabled(enabled);
	}
	
	@Override
	public void setInvoiceByPostButtonEnabled(boolean enabled) {
		// invoiceByPostButton is null until addInvoiceByPostButton has run, so calling this first
		// throws NullPointerException. The same applies to the payment and split-payment setters
		// below.
		invoiceByPostButton.setEnabled(enabled);
	}
	
	@Override
	public void setPaymentButtonEnabled(boolean enabled) {
		paymentButton.setEnabled(enabled);
	}
	
	@Override
	public void setSplitPaymentButtonEnabled(boolean enabled) {
		splitPaymentButton.setEnabled(enabled);
	}
	
	@Override
	public void setSendOrderButtonEnabled(boolean enabled) {
		sendOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
	}

	@Override
	public void deleteAllGroupSelectionButtons() {
		// Removes the group buttons but keeps the row count that earlier adds built up.
		// deleteAllProductSelectionButtons below also resets the rows.
		groupSelectionLayout.removeAllComponents();
	}

	@Override
	public void addGroupSelectionButton(FbViewGroup fbViewGroup) {
		// A normal click posts the selection event for this group. The context-click listener
		// posts the same kind of event with secondary selection set, so the presenter can tell the
		// two kinds of click apart.
		NativeButton groupSelectionButton = new NormalNativeButton(getPresenterEventBus(), fbViewGroup.getDescription(), new FbEvents.FbViewGroupSelectionSuccessEvent().setEntity(fbViewGroup));
		groupSelectionButton.setSizeFull();
		groupSelectionButton.addStyleName(fbViewGroup.getStyleNameFromColor());
		groupSelectionButton.addContextClickListener(new ContextClickEvent.ContextClickListener() {
			@Override
			public void contextClick(ContextClickEvent event) {
				// A fresh event is built on each context click, so the secondary flag never
				// reaches the event attached to the button for normal clicks.
				getPresenterEventBus().post(new FbEvents.FbViewGroupSelectionSuccessEvent().setEntity(fbViewGroup).setSecondarySelection(true));
			}
		});
		groupSelectionLayout.addComponent(groupSelectionButton);
		// After addComponent the cursor points at the next free cell. Giving the cursor's row
		// weight 1 keeps all rows the same height as the grid grows.
		groupSelectionLayout.setRowExpandRatio(groupSelectionLayout.getCursorY(), 1);
	}

	@Override
	public void addProductSearchButton() {
		// The search button takes the next free cell of the group grid, after any group buttons
		// added before it.
		NativeButton productSearchButton = new NormalNativeButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"),
				new WarehouseEvents.ShowWarehouseArticleQuickSearchViewEvent());
		productSearchButton.setSizeFull();
		groupSelectionLayout.addComponent(productSearchButton);
		groupSelectionLayout.setRowExpandRatio(groupSelectionLayout.getCursorY(), 1);
	}

	@Override
	public void deleteAllProductSelectionButtons() {
		productSelectionLayout.removeAllComponents();
		// removeAllComponents leaves the rows that earlier buttons added, so setRows(1) shrinks
		// the grid back. For example, 12 buttons in 4 columns had made 3 rows; after this the grid
		// has 1, and a shorter list keeps no empty rows.
		productSelectionLayout.setRows(1);
	}

	@Override
	public void addProductSelectionButton(VFbViewProduct fbViewProduct) {
		// The click and context-click events carry this VFbViewProduct, the same way the group
		// buttons carry their FbViewGroup.
		NativeButton productSelectionButton = new NormalNativeButton(getPresenterEventBus(), fbViewProduct.getProductDescription(),
				new FbEvents.FbViewProductSelectionSuccessEvent().setEntity(fbViewProduct));
		productSelectionButton.setSizeFull();
		productSelectionButton.addStyleName(fbViewProduct.getStyleNameFromColor());
		productSelectionButton.addContextClickListener(new ContextClickEvent.ContextClickListener() {
			@Override
			public void contextClick(ContextClickEvent event) {
				getPresenterEventBus().post(new FbEvents.FbViewProductSelectionSuccessEvent().setEntity(fbViewProduct).setSecondarySelection(true));
			}
		});
		productSelectionLayout.addComponent(productSelectionButton);
		productSelectionLayout.setRowExpandRatio(productSelectionLayout.getCursorY(), 1);
	}

	@Override
	public void addInvoiceByPostButton() {
		// Buttons are added at the cursor, so the order of the add calls sets the left-to-right,
		// then top-to-bottom, order of the middle footer.
		invoiceByPostButton = new MoneyNativeButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_V"), new FbEvents.FbOrderInvoiceByPostEvent());
		invoiceByPostButton.setSizeFull();
		middleFooterButtonsLayout.addComponent(invoiceByPostButton);
	}

	@Override
	public void addMainPaymentButton() {
		paymentButton = new MoneyNativeButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_NS"), new FbEvents.FbOrderRegisterInvoiceEvent());
		paymentButton.setSizeFull();
		middleFooterButtonsLayout.addComponent(paymentButton);
	}

	@Override
	public void addSplitPaymentButton() {
		splitPaymentButton = new MoneyNativeButton(getPresenterEventBus(), getProxy().getTranslation("SPLIT_PAYMENT_NS"),
				new FbEvents.FbOrderRegisterInvoiceEvent(true));
		splitPaymentButton.setSizeFull();
		middleFooterButtonsLayout.addComponent(splitPaymentButton);
	}
	
	@Override
	public void addReversalButton() {
		reversalButton = new MoneyNativeButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"), 
				new FbEvents.FbOrderReversalEvent());
		reversalButton.setSizeFull();
		middleFooterButtonsLayout.addComponent(reversalButton);
	}
	
	@Override
	public void addPaymentButton(Nncard paymentType, boolean enabled) {
		// The caption comes from getOpis and the event carries the Nncard. The button is kept only
		// in a local variable with the same name as the field, so the enabled state set here is
		// final. setPaymentButtonEnabled still acts on the button from addMainPaymentButton.
		NativeButton paymentButton = new MoneyNativeButton(getPresenterEventBus(), paymentType.getOpis(), new PaymentTypeEvents.PaymentTypeSelectionSuccessEvent().setEntity(paymentType));
		paymentButton.setSizeFull();
		paymentButton.setEnabled(enabled);
		middleFooterButtonsLayout.addComponent(paymentButton);
	}

	@Override
	public void addRegisterCloseButton() {
		// Posts FbRegisterClosureEvent. Like the other middle-footer buttons, it takes the next
		// cell at the cursor.
		NativeButton registerCloseButton = new ControlNativeButton(getPresenterEventBus(),
				getProxy().getTranslation("REGISTER_CLOSURE"), new FbEvents.FbRegisterClosureEvent());
		registerCloseButton.setSizeFull();
		registerCloseButton.setEnabled(true);
		middleFooterButtonsLayout.addComponent(registerCloseButton);
	}
	
	@Override
	public void addStyleNameToProductDiscountButton(String styleName) {
		// Adds to any style names already on the button.
		// removeCurrentStyleNameFromProductDiscountButton removes them all again.
		productDiscountButton.addStyleName(styleName);
	}
	
	@Override
	public void removeCurrentStyleNameFromProductDiscountButton() {
		// getStyleName returns every custom style name joined by spaces, and removeStyleName
		// splits on spaces. So this removes all of them at once, not only the one added last. The
		// blank check skips the call when no style is set.
		if(StringUtils.isNotBlank(productDiscountButton.getStyleName())) {
			productDiscountButton.removeStyleName(productDiscountButton.getStyleName());
		}
	}

	@Override
	public void updateOrderDetailTable(List<FbOrderDetail> orderDetails) {
		// Replaces the table rows through the table helper. Selection is set separately with
		// selectOrderDetail.
		orderDetailTable.getTcHelper().updateData(orderDetails);
	}

	@Override
	public void selectOrderDetail(Long idFbOrderDetail) {
		// Selects by item id, so the value should be an id from the list last passed to
		// updateOrderDetailTable.
		orderDetailTable.select(idFbOrderDetail);
	}

	@Override
	public void updateReturnAmountLabel(String value) {
		returnAmountLabel.setValue(value);
	}

	@Override
	public void updateTotalPriceLabel(String value) {
		totalPriceLabel.setValue(value);
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, 
			Integer fieldWidth, boolean enabled, boolean inputRequired) {
		// Passes id and every display setting straight to the view shower, together with the
		// presenter bus.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, fieldWidth, enabled, inputRequired);
	}
	
	@Override
	public void showVoucherQuickSearchView(String id, VVoucher voucherFilterData) {
		// Like every show method here, this hands the presenter bus to the view shower, the same
		// bus this window's buttons are built with.
		getProxy().getViewShower().showVoucherQuickSearchView(getPresenterEventBus(), id, voucherFilterData);
	}
	
	@Override
	public void showTableSelectionView(VFbTable fbTableFilterData) {
		getProxy().getViewShower().showFbTableSelectionView(getPresenterEventBus(), fbTableFilterData);
	}
	
	@Override
	public void showWarehouseArticleQuickSearchView(VSArtikli articleFilterData) {
		getProxy().getViewShower().showWarehouseArticleQuickSearchView(getPresenterEventBus(), articleFilterData);
	}
	
	@Override
	public void showOwnerQuickSearchView(VKupci ownerFilterData) {
		getProxy().getViewShower().showOwnerQuickSearchView(getPresenterEventBus(), ownerFilterData);
	}
	
	@Override
	public void showFbReservationSelectionView(VFbReservation fbReservationFilterData) {
		getProxy().getViewShower().showFbReservationSelectionView(getPresenterEventBus(), fbReservationFilterData);
	}
	
	@Override
	public void showFbNoteSelectionView(FbNote fbNoteFilterData) {
		getProxy().getViewShower().showFbNoteSelectionView(getPresenterEventBus(), fbNoteFilterData);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		// Unlike the other show methods, this one returns the presenter of the opened invoice
		// view, so the caller can work with it directly.
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showFbViewGroupFormView(FbViewGroup fbViewGroup) {
		getProxy().getViewShower().showFbViewGroupFormView(getPresenterEventBus(), fbViewGroup);
	}

	@Override
	public void showFbViewProductFormView(FbViewProduct fbViewProduct) {
		getProxy().getViewShower().showFbViewProductFormView(getPresenterEventBus(), fbViewProduct);
	}

	@Override
	public void showRegisterClosureFormView(Exchange registerParamData) {
		// registerParamData, an Exchange, is passed on unchanged.
		getProxy().getViewShower().showRegisterClosureFormView(getPresenterEventBus(), registerParamData);
	}
}
