/*
 * Vaadin window that stacks a header row, the payment table and the shared button footer. initView
 * builds the layouts. addSaldkontTable creates the table inside the table layout, so it must
 * follow initView. updateSaldkontTable fills it, so it must follow addSaldkontTable.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class PaymentApplyFormViewImpl extends BaseViewWindowImpl implements PaymentApplyFormView {
	
	private HorizontalLayout headerLayout;
	private VerticalLayout tableLayout;
	private CustomTable<VSaldkont> paymentTable;
	private CommonButtonsLayout commonButtonsLayout;

	public PaymentApplyFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		// The header layout is added empty; the order of addComponent calls fixes the
		// top-to-bottom order of header, table and footer.
		headerLayout = new HorizontalLayout();
		headerLayout.setSpacing(true);
		getLayout().addComponent(headerLayout);
		
		tableLayout = new VerticalLayout();
		tableLayout.setSpacing(true);
		getLayout().addComponent(tableLayout);
		
		addFooterLayout();
	}

	public void addFooterLayout() {
		// The footer's buttons post on the presenter bus, which is how the presenter's cancel and
		// confirm handlers are reached.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addSaldkontTable(ProxyData proxyData, int numRows) {
		// Columns come from the fixed "PROPERTY_SET_APPLY_PAYMENT" set, and rows are keyed by
		// saldkontIdSaldkont.
		paymentTable = new CustomTable<VSaldkont>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VSaldkont.class, "saldkontIdSaldkont", "PROPERTY_SET_APPLY_PAYMENT");
		paymentTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		paymentTable.setPageLength(numRows);
		// The field factory supplies the editors, and setEditable turns them on so cells can be
		// edited in place.
		paymentTable.setTableFieldFactory(new CustomTableFieldFactory(VSaldkont.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(),
				paymentTable.getTcHelper()));
		paymentTable.setEditable(true);
		
		tableLayout.addComponent(paymentTable);
	}

	@Override
	public void updateSaldkontTable(List<VSaldkont> paymentList) {
		// paymentTable is null until addSaldkontTable has run.
		paymentTable.getTcHelper().updateData(paymentList);
	}

	@Override
	public void showOwnerVesselInfoView(VSaldkont payment) {
		// Opens details by vessel id, while showOwnerInfoView uses the customer id.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), payment.getSaldkontIdPlovila());
	}

	@Override
	public void showOwnerInfoView(VSaldkont payment) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), payment.getSaldkontIdKupca());
	}

}
