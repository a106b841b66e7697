/*
 * Window that edits one NnajaveStatus in a bordered grid. init first binds the bean to a
 * BeanFieldGroup and wraps it in a FieldCreator, and then builds the layout, whose fields all come
 * from that creator. Below the grid sit the common buttons, created with the presenter bus, which
 * is the bus the form presenter listens on for confirm and cancel. Messages go to the proxy's
 * window manager. The opis field is looked up in the bound form so that it can be marked as
 * required.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CranePlannerStatusFormViewImpl extends BaseViewWindowImpl implements CranePlannerStatusFormView {

	/**
	 * Both fields stay null until init runs, so setOpisFieldInputRequired must not be called
	 * earlier.
	 */
	private BeanFieldGroup<NnajaveStatus> nnajaveStatusForm;	
	private FieldCreator<NnajaveStatus> nnajaveStatusFieldCreator;
	
	public CranePlannerStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(NnajaveStatus nnajaveStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the creator must
		// exist first.
		initFormsAndFieldCreators(nnajaveStatus, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnajaveStatus nnajaveStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		nnajaveStatusForm = getProxy().getWebUtilityManager().createFormForBean(NnajaveStatus.class, nnajaveStatus);
		nnajaveStatusFieldCreator = new FieldCreator<>(NnajaveStatus.class, nnajaveStatusForm, 
				dataSourceMap, getPresenterEventBus(), nnajaveStatus, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Grid with two columns and three rows. Row 0 holds opis and interniOpis, row 1 holds
		// color and textColor, and row 2 holds akt alone in column 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		// Property IDs must match NnajaveStatus bean properties. setOpisFieldInputRequired reads
		// "opis" back from the form.
		Component opisField = nnajaveStatusFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nnajaveStatusFieldCreator.createComponentByPropertyID("interniOpis");
		Component colorField = nnajaveStatusFieldCreator.createComponentByPropertyID("color");
		Component textColorField = nnajaveStatusFieldCreator.createComponentByPropertyID("textColor");
		Component aktField = nnajaveStatusFieldCreator.createComponentByPropertyID("akt");

		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(colorField, 0, row);
		contentGrid.addComponent(textColorField, 1, row);
		row++;
		contentGrid.addComponent(aktField, 0, row);
		
		// The buttons go below the grid, in the window's own layout.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void setOpisFieldInputRequired() {
		// Works on the field bound in the form for "opis", which is the one the field creator
		// placed in the grid.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnajaveStatusForm.getField("opis"));
	}
}
