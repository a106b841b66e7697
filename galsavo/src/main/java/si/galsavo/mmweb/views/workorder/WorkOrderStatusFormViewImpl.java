/*
 * Builds a windowed edit form for one Nnstatdn bean and carries out the presenter's calls on it.
 * init must run first. It binds the bean into a BeanFieldGroup, wraps that group in a
 * FieldCreator, and then lays out five property fields in a bordered grid above the common form
 * buttons. The later setters look fields up by property id in that same group, so they work only
 * after init. Warnings, errors and notifications go to the proxy's window manager.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkOrderStatusFormViewImpl extends BaseViewWindowImpl implements WorkOrderStatusFormView {

	/**
	 * Holds the bound fields by property id, and the required and enabled setters fetch their
	 * targets from here.
	 */
	private BeanFieldGroup<Nnstatdn> nnstatdnForm;
	private FieldCreator<Nnstatdn> nnstatdnFieldCreator;
	
	public WorkOrderStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(Nnstatdn nnstatdnBean, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		// initLayout builds its components from the field creator made here, so these two calls
		// cannot be swapped.
		initFormsAndFieldCreators(nnstatdnBean, dataSourceContainersMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnstatdn nnstatdnBean, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		nnstatdnForm = getProxy().getWebUtilityManager().createFormForBean(Nnstatdn.class, nnstatdnBean);
		nnstatdnFieldCreator = new FieldCreator<Nnstatdn>(Nnstatdn.class, nnstatdnForm, dataSourceContainersMap, getPresenterEventBus(), nnstatdnBean, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has two columns and three rows. The placements below put sifra alone in row 0,
		// opis beside interniOpis in row 1, and sort beside active in row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component sifraField = nnstatdnFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nnstatdnFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nnstatdnFieldCreator.createComponentByPropertyID("interniOpis");
		Component sortField = nnstatdnFieldCreator.createComponentByPropertyID("sort");
		Component activeField = nnstatdnFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(sortField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// Places active at the bottom-left of its cell, next to sort in the same row.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// Gets the same presenter bus and locale as the rest of the view.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		// Unlike warnings and errors, notifications are sent without the presenter bus.
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnstatdnForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnstatdnForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nnstatdnForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setActiveFieldEnabled(boolean enabled) {
		nnstatdnForm.getField("active").setEnabled(enabled);
	}
}
