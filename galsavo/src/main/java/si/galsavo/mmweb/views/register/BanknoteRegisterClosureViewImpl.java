/*
 * Implements the banknote entry window with Vaadin. The body layout holds an editable table of
 * banknote rows, and the footer holds three bold labels for the totals, both created by init.
 * Dialogs and messages go through the proxy's window manager. The table, its field factory and the
 * buttons are given the presenter event bus, so user actions reach the presenter as events.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BanknotesClosure;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class BanknoteRegisterClosureViewImpl extends BaseViewWindowImpl implements BanknoteRegisterClosureView{

	/**
	 * Created by initLayout; addBanknoteDetailsTable adds to it, so it needs init to have run
	 * first.
	 */
	private VerticalLayout banknoteDetailsLayout;
	/**
	 * Created by initLayout; each addTotal* method appends to it, so the labels appear in call
	 * order.
	 */
	private HorizontalLayout banknoteDetailsFooterLayout;
	private CustomTable<BanknotesClosure> banknoteDetailsTable;
	private Label totalRegisterLabel;
	private Label totalBanknoteLabel;
	private Label totalDifferenceLabel;
	private CommonButtonsLayout commonButtonsLayout;
	
	public BanknoteRegisterClosureViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 800);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(ZakljucekBlagajne zakljucekData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(zakljucekData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ZakljucekBlagajne zakljucekData, Map<String, ListDataSource<?>> dataSourceMap) {
	}
	
	/**
	 * Adds the body layout before the footer, so the table sits above the totals, and buttons
	 * added later by addNavigationButtons go below both.
	 */
	private void initLayout() {
		banknoteDetailsLayout = new VerticalLayout();
		banknoteDetailsLayout.setSpacing(true);
		getLayout().addComponent(banknoteDetailsLayout);
		
		banknoteDetailsFooterLayout = new HorizontalLayout();
		banknoteDetailsFooterLayout.setSpacing(true);
		getLayout().addComponent(banknoteDetailsFooterLayout);
	}

	@Override
	public void showWarning(String warningMsg) {
		// Warnings and errors get the presenter bus, while plain notifications are shown without
		// it.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMsg);
	}

	@Override
	public void showError(String errorMsg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMsg);
	}

	@Override
	public void showNotification(String notificationMsg) {
		getProxy().getWindowManager().showNotification(notificationMsg);
	}
	
	@Override
	public void showQuestion(String senderId, String questionMsg) {
		// Shows a yes/no question and passes the sender id on, so the answer can be matched to its
		// question.
		getProxy().getWindowManager()
				.showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, questionMsg, true, senderId);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addBanknoteDetailsTable(int pageLength) {
		// Bound to BanknotesClosure with idBanknotesClosure named as the id property, which fits
		// the presenter reading item ids as row ids.
		banknoteDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				BanknotesClosure.class, "idBanknotesClosure", "default");
		banknoteDetailsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		banknoteDetailsTable.setPageLength(pageLength);
		banknoteDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(BanknotesClosure.class, null, getPresenterEventBus(), 
				getProxy().getFieldCreatorProxyData(), banknoteDetailsTable.getTcHelper()));
		// Editable mode makes the field factory supply input fields, where the quantity edits come
		// from.
		banknoteDetailsTable.setEditable(true);
		banknoteDetailsLayout.addComponent(banknoteDetailsTable);
	}

	@Override
	public void addTotalRegisterLabel() {
		// Only a caption prefix; updateTotalRegister later replaces the whole text with the
		// presenter's string, which uses another translation key.
		totalRegisterLabel = new Label(getProxy().getTranslation("TOTAL_NS")+": ");
		getProxy().getStyleGenerator().addStyle(totalRegisterLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		banknoteDetailsFooterLayout.addComponent(totalRegisterLabel);
		banknoteDetailsFooterLayout.setComponentAlignment(totalRegisterLabel, Alignment.BOTTOM_LEFT);
	}

	@Override
	public void addTotalBanknoteLabel() {
		totalBanknoteLabel = new Label(getProxy().getTranslation("BANKNOTE_NP")+": ");
		getProxy().getStyleGenerator().addStyle(totalBanknoteLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		banknoteDetailsFooterLayout.addComponent(totalBanknoteLabel);
		banknoteDetailsFooterLayout.setComponentAlignment(totalBanknoteLabel, Alignment.BOTTOM_LEFT);
	}

	@Override
	public void addTotalDifferenceLabel() {
		totalDifferenceLabel = new Label(getProxy().getTranslation("DIFFERENCE_NS")+": ");
		getProxy().getStyleGenerator().addStyle(totalDifferenceLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		banknoteDetailsFooterLayout.addComponent(totalDifferenceLabel);
		banknoteDetailsFooterLayout.setComponentAlignment(totalDifferenceLabel, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addNavigationButtons() {
		// The confirm and cancel clicks the presenter handles are posted on the bus passed here.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void setBanknoteDetailTableColumnVisible(String propertyId, boolean visible) {
		// Vaadin collapses a column rather than hiding it, so visible maps to not collapsed.
		banknoteDetailsTable.setColumnCollapsed(propertyId, !visible);
	}
	
	@Override
	public void updateBanknoteDetailsTable(List<BanknotesClosure> banknoteDetails) {
		// Replaces the table contents with the given list through the table's helper.
		banknoteDetailsTable.getTcHelper().updateData(banknoteDetails);
	}
	
	@Override
	public void updateTotalRegister(String totalRegister) {
		totalRegisterLabel.setValue(totalRegister);
	}

	@Override
	public void updateTotalBanknote(String totalBanknote) {
		totalBanknoteLabel.setValue(totalBanknote);
	}

	@Override
	public void updateTotalDifference(String totalDifference) {
		totalDifferenceLabel.setValue(totalDifference);
	}

	@Override
	public void showTableColumnOptionsView(String propertyId) {
		getProxy().getViewShower().showTableColumnOptionsView(getPresenterEventBus(), propertyId);
	}
}
