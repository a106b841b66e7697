/*
 * Builds the ledger manager window by adding a top menu bar and a row of action buttons to the
 * inherited search view. Menu items and buttons do no work themselves: each one posts an event
 * object to the presenter event bus, and the presenter handles it. The presenter drives the view
 * back through the visibility setters and the child-count methods, and through the show methods,
 * which hand off to the proxy's window manager or view shower. The menu-item fields are assigned
 * only in getMenuBar, reached through init, and the button fields only in addButtons, so their
 * setters throw NullPointerException if called before those methods run.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.MenuBar.Command;
import com.vaadin.ui.MenuBar.MenuItem;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;

public class SaldkontManagerViewImpl extends SaldkontSearchViewImpl implements SaldkontManagerView {

	private MenuBar menuBar;
	private MenuItem newMi;
	private MenuItem standalonePaymentMi;
	private MenuItem advancePaymentMi;
	private MenuItem preauthorizationMi;
	private MenuItem registerReportsMi;
	private MenuItem toolsMi;
	private MenuItem mergeCustomersMi;
	private MenuItem minorAdjustmentsMi;
	private MenuItem navDataExchangeMi;
	private MenuItem checkOnlinePaymentsMi;
	private MenuItem closeSaldkontByFifoMi;
	
	private PrintButton generateXmlsButton;
	private InsertButton insertStatementOfAccountsButton;
	private MoneyButton advancePaymentButton;
	private MoneyButton standalonePaymentButton;
	private ControlButton closeButton;
	
	/**
	 * The inherited F12 shortcut handling is removed here because addButtons later binds F12 to
	 * closeButton. The context-click listener is registered once, at construction.
	 */
	public SaldkontManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		removeF12ShortcutListener();
		addContextClickListener();
	}
	
	/**
	 * getMenuBar runs first because it assigns every menu-item field that the setters and count
	 * methods use. The inherited layout gets expand ratio 1, so it takes all the remaining height
	 * while the menu bar keeps its natural height.
	 */
	@Override
	public void init() {
		menuBar = getMenuBar();
		
		VerticalLayout menuAndContentLayout = new VerticalLayout();
		menuAndContentLayout.addComponent(menuBar);
		menuAndContentLayout.addComponent(getLayout());
		menuAndContentLayout.setExpandRatio(getLayout(), 1);
		setContent(menuAndContentLayout);
	}
	
	/**
	 * With auto-open on, a submenu opens when the pointer hovers over its parent, without a click.
	 * Both top-level items get a null command, so selecting one only opens its submenu. Captions
	 * are translation keys resolved through the proxy. The separator sets the report entry apart
	 * from the three payment entries.
	 */
	private MenuBar getMenuBar() {
		MenuBar menuBar = new MenuBar();
		menuBar.setAutoOpen(true);
		menuBar.setStyleName("submenubar");
		menuBar.setSizeFull();
		
		newMi = menuBar.addItem(getProxy().getTranslation("NEW_A_1PM"), null);
		standalonePaymentMi = newMi.addItem(getProxy().getTranslation("PAYMENT_NS"), paymentCommand);
		advancePaymentMi = newMi.addItem(getProxy().getTranslation("ADVANCE_PAYMENT"), advancePaymentCommand);
		preauthorizationMi = newMi.addItem(getProxy().getTranslation("PREAUTHORIZATION_NS"), preauthorizationCommand);
		newMi.addSeparator();
		registerReportsMi = newMi.addItem(getProxy().getTranslation("REPORT_NP"), registerReportsCommand);
		
		toolsMi = menuBar.addItem(getProxy().getTranslation("TOOL_NP"), null);
		mergeCustomersMi = toolsMi.addItem(getProxy().getTranslation("MERGE_CUSTOMERS"), mergeCustomersCommand);
		minorAdjustmentsMi = toolsMi.addItem(getProxy().getTranslation("MINOR_ADJUSTMENT_NP"), minorAdjustmentsCommand);
		navDataExchangeMi = toolsMi.addItem(getProxy().getTranslation("DATA_EXCHANGE"), navDataExchangeCommand);
		checkOnlinePaymentsMi = toolsMi.addItem(getProxy().getTranslation("CHECK_ONLINE_PAYMENTS"), checkOnlinePaymentsCommand);
		closeSaldkontByFifoMi = toolsMi.addItem(getProxy().getTranslation("AUTO_CLOSE_BY_FIFO"), closeSaldkontByFifoCommand);
		
		return menuBar;
	}
	
	/**
	 * Posts the same event as standalonePaymentButton, so this menu entry and F10 reach one
	 * presenter handler.
	 */
	private Command paymentCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.StandalonePaymentEvent());
		}
	};
	
	/**
	 * Posts the same event as advancePaymentButton, so this menu entry and F9 go to the same
	 * handler.
	 */
	private Command advancePaymentCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.AdvancePaymentEvent());
		}
	};
	
	private Command preauthorizationCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.PreauthorizationEvent());
		}
	};
	
	/**
	 * The event carries Kategorije.ProgramType.BLAGAJNA, so the report selection that opens is
	 * tied to that program type rather than to all types.
	 */
	private Command registerReportsCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new ReportEvents.ShowReportSelectionViewEvent(Kategorije.ProgramType.BLAGAJNA));
		}
	};
	
	/**
	 * Carries no owner ids; the ids appear later, when the presenter calls showOwnerMergeFormView.
	 */
	private Command mergeCustomersCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new OwnerEvents.ShowOwnerMergeFormViewEvent());
		}
	};
	
	private Command minorAdjustmentsCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.MinorAdjustmentEvent());
		}
	};
	
	private Command navDataExchangeCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.CheckNavDataOutboxEvent());
		}
	};
	
	private Command checkOnlinePaymentsCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.CheckOnlinePaymentsEvent());
		}
	};
	
	private Command closeSaldkontByFifoCommand = new Command() {
		
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new InvoiceEvents.AutoCloseByFifoEvent());
		}
	};
	
	/**
	 * The window manager gets no event bus here, unlike for warnings, errors and questions, so a
	 * notification sends nothing back to the presenter.
	 */
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	/**
	 * senderId is passed through unchanged with the bus, so the presenter can tell which question
	 * a reply answers.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	/**
	 * The button row is inserted ahead of the navigation controls in the table's page-navigation
	 * component, so the actions share the paging bar. Each button is built with the event it
	 * posts. The key bindings are F2 for insert, F10 for standalone payment, F9 for advance
	 * payment and F12 for close; the XML button has none. The whole view is then fixed at 830
	 * points wide.
	 */
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		getSaldkontTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
		
		generateXmlsButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("GENERATE_XMLS"),
				new InvoiceEvents.GenerateXmlFilesEvent());
		buttonsLayout.addComponent(generateXmlsButton);
		
		insertStatementOfAccountsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("NEW_A_1PM"),
				new InvoiceEvents.NewStatementOfAccountsEvent());
		insertStatementOfAccountsButton.setClickShortcut(KeyCode.F2);
		buttonsLayout.addComponent(insertStatementOfAccountsButton);
		
		standalonePaymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_PAYMENT"),
				new InvoiceEvents.StandalonePaymentEvent());
		standalonePaymentButton.setClickShortcut(KeyCode.F10);
		buttonsLayout.addComponent(standalonePaymentButton);
		
		advancePaymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("ADV_PAYMENT"),
				new InvoiceEvents.AdvancePaymentEvent());
		advancePaymentButton.setClickShortcut(KeyCode.F9);
		buttonsLayout.addComponent(advancePaymentButton);
		
		closeButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CLOSE_V"),
				new InvoiceEvents.ShowSaldkontCloseViewEvent());
		closeButton.setClickShortcut(KeyCode.F12);
		buttonsLayout.addComponent(closeButton);
		
		setWidth(830, Sizeable.Unit.POINTS);
	}
	
	/**
	 * Counts only the visible children of the New menu. A result of zero means every child option
	 * has been hidden, so the caller can then hide the parent with setNewMenuVisible.
	 */
	@Override
	public int countVisibleNewMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(newMi);
	}
	
	/**
	 * Works like countVisibleNewMenuItems, but for the children of the Tools menu.
	 */
	@Override
	public int countVisibleToolsMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(toolsMi);
	}
	
	/**
	 * Hides or shows the whole bar, including both top menus, whatever state their children are
	 * in.
	 */
	@Override
	public void setMenuBarVisible(boolean visible) {
		menuBar.setVisible(visible);
	}

	/**
	 * Hiding the parent item hides its submenu too, but the children's own visibility flags stay
	 * as they were.
	 */
	@Override
	public void setNewMenuVisible(boolean visible) {
		newMi.setVisible(visible);
	}

	@Override
	public void setStandalonePaymentOptionVisible(boolean visible) {
		standalonePaymentMi.setVisible(visible);		
	}

	@Override
	public void setAdvancePaymentOptionVisible(boolean visible) {
		advancePaymentMi.setVisible(visible);		
	}

	@Override
	public void setPreauthorizationOptionVisible(boolean visible) {
		preauthorizationMi.setVisible(visible);		
	}
	
	@Override
	public void setRegisterReportsOptionVisible(boolean visible) {
		registerReportsMi.setVisible(visible);		
	}

	@Override
	public void setToolsMenuVisible(boolean visible) {
		toolsMi.setVisible(visible);
	}

	@Override
	public void setMergeCustomersOptionVisible(boolean visible) {
		mergeCustomersMi.setVisible(visible);
	}
	
	@Override
	public void setMinorAdjustmentsOptionVisible(boolean visible) {
		minorAdjustmentsMi.setVisible(visible);
	}

	@Override
	public void setNavDataExchangeVisible(boolean visible) {
		navDataExchangeMi.setVisible(visible);
	}

	@Override
	public void setCheckOnlinePaymentsOptionVisible(boolean visible) {
		checkOnlinePaymentsMi.setVisible(visible);
	}

	@Override
	public void setCloseSaldkontByFifoOptionVisible(boolean visible) {
		closeSaldkontByFifoMi.setVisible(visible);
	}
	
	/**
	 * Each button setter only toggles visibility. A hidden button cannot be clicked, so whether
	 * its F-key shortcut still fires depends on how the framework treats invisible components.
	 */
	@Override
	public void setGenerateXmlsButtonVisible(boolean visible) {
		generateXmlsButton.setVisible(visible);
	}

	@Override
	public void setInsertStatementOfAccountsButtonVisible(boolean visible) {
		insertStatementOfAccountsButton.setVisible(visible);		
	}

	@Override
	public void setStandalonePaymentButtonVisible(boolean visible) {
		standalonePaymentButton.setVisible(visible);		
	}

	@Override
	public void setAdvancePaymentButtonVisible(boolean visible) {
		advancePaymentButton.setVisible(visible);		
	}

	@Override
	public void setCloseButtonVisible(boolean visible) {
		closeButton.setVisible(visible);
	}

	/**
	 * Each show method hands off to the view shower and passes the presenter event bus, so the
	 * dialog it opens posts its results to the same presenter that asked for it.
	 */
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	/**
	 * Both arguments are forwarded: the current filter data and the selected row, which lets the
	 * options view act on one row while keeping the search context.
	 */
	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		getProxy().getViewShower().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}
	
	@Override
	public void showSaldkontZapClickOptionsView(VSaldkontZap saldkontZapSelected) {
		getProxy().getViewShower().showSaldkontZapClickOptionsView(getPresenterEventBus(), saldkontZapSelected);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}

	/**
	 * The ids are passed on as given and are not checked here, so null handling is left to the
	 * view shower and the form.
	 */
	@Override
	public void showOwnerMergeFormView(Long ownerIdFrom, Long ownerIdTo) {
		getProxy().getViewShower().showOwnerMergeFormView(getPresenterEventBus(), ownerIdFrom, ownerIdTo);
	}
	
	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		getProxy().getViewShower().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}
	
	/**
	 * saldkontParamData is handed through unchanged to the close view that the F12 button's event
	 * leads to.
	 */
	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		getProxy().getViewShower().showSaldkontCloseView(getPresenterEventBus(), saldkontParamData);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}
	
	/**
	 * This is the only show method that returns anything: it returns the presenter of the opened
	 * entry form, so the caller can keep working with that form after it opens.
	 */
	@Override
	public TransactionEntryFormPresenter showTransactionEntryFormView(PaymentData paymentData) {
		return getProxy().getViewShower().showTransactionEntryFormView(getPresenterEventBus(), paymentData);
	}
}
