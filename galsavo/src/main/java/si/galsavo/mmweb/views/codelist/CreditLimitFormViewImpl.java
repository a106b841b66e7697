/*
 * Vaadin window that shows a credit limit form bound to a CreditLimit bean. Init creates the bean
 * field group and a field creator over it, then lays out a two-column grid of fields plus the
 * common buttons layout. Afterwards the presenter reaches individual fields through the field
 * group by property id. User actions leave the window as events on the presenter event bus: the
 * buttons layout is handed that bus, and a double-click on the used amount area posts a request
 * that the presenter turns into a Saldkont manager window. Warnings, errors and notifications go
 * through the shared window manager.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CreditLimit;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CreditLimitFormViewImpl extends BaseViewWindowImpl implements CreditLimitFormView {

	/**
	 * Null until init; every field lookup below goes through it, so calling those methods earlier
	 * throws a NullPointerException.
	 */
	private BeanFieldGroup<CreditLimit> creditLimitForm;
	private FieldCreator<CreditLimit> creditLimitFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public CreditLimitFormViewImpl(EventBus presenterEventBus, ProxyViewData proxyViewData) {
		super(presenterEventBus, proxyViewData, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(CreditLimit creditLimit, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(creditLimit, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(CreditLimit creditLimit, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is built over the presenter's own entity instance. The field creator
		// also receives the presenter's data source map, keyed by property id.
		creditLimitForm = getProxy().getWebUtilityManager().createFormForBean(CreditLimit.class, creditLimit);
		creditLimitFieldCreator = new FieldCreator<>(CreditLimit.class, creditLimitForm, dataSourceMap, getPresenterEventBus(), 
				creditLimit, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has two columns and five rows, one row for each line built below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		
		Component idTypeField = creditLimitFieldCreator.createComponentByPropertyID("idType");
		Component amountField = creditLimitFieldCreator.createComponentByPropertyID("amount");
		Component dateFromField = creditLimitFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = creditLimitFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = creditLimitFieldCreator.createComponentByPropertyID("comment");
		// The comment field is stretched to the full row width because it spans both grid columns.
		commentField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(70f, Sizeable.Unit.POINTS);
		Component activeField = creditLimitFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(idTypeField, 0, row);
		contentGrid.addComponent(amountField, 1, row);
		row++;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		row++;
		// The used amount sits alone in the first column of the third row, wrapped in its own
		// layout.
		contentGrid.addComponent(createUsedAmountLayout(), 0, row);
		row++;
		// Spans columns 0 to 1 of a single row.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout createUsedAmountLayout() {
		Component usedAmount = creditLimitFieldCreator.createComponentByPropertyID("usedAmount");
		// The wrapper exists because layout click listeners attach to layouts, not to the field
		// itself; it is what catches double-clicks around the read-only used amount.
		HorizontalLayout usedAmountLayout = new HorizontalLayout();
		usedAmountLayout.addComponent(usedAmount);
		usedAmountLayout.addLayoutClickListener(usedAmountLayoutClickListener);
		return usedAmountLayout;
	}
	
	/**
	 * Assigned during construction, so it is ready by the time init calls createUsedAmountLayout;
	 * single clicks are ignored.
	 */
	private LayoutEvents.LayoutClickListener usedAmountLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				// The presenter answers this by building a Saldkont filter from the current entity
				// and opening the manager view.
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};

	/*
	 * =======================================================================
	 * POSLOVANJE Z UPRAVLJALCEM OKEN
	 * =======================================================================
	 */
	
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
		// Unlike warnings and errors, a notification is not tied to the presenter bus.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	/*
	 * =======================================================================
	 * LOGIKA FORME
	 * =======================================================================
	 */
	
	@Override
	public void setFieldInputRequiredById(String id) {
		// The id must name a field already in the form; an unknown id hands null to the marker.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(creditLimitForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		creditLimitForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		creditLimitForm.getField(id).setVisible(visible);
	}
	
	/**
	 * The id must name a TextField, or the cast fails. setConvertedValue passes the value through
	 * the field's converter, so a number such as the used amount is shown in the field's own
	 * format.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField)creditLimitForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		// The filter bean goes to the view shower together with this form's presenter bus.
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}
	
}
