/*
 * Shows a window form for one NnsellPhase bean. init first builds a BeanFieldGroup for the given
 * bean, then a FieldCreator that turns property ids into bound components, and lays four of them
 * out in a bordered 2x2 grid above a common buttons bar. init must run before the setSifra/setOpis
 * methods, because they fetch fields from the form that init creates. Warnings, errors and
 * notifications go to the window manager, and closing goes to the window itself.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SellPhaseFormViewImpl extends BaseViewWindowImpl implements SellPhaseFormView {	

	private BeanFieldGroup<NnsellPhase> sellPhaseForm;
	private FieldCreator<NnsellPhase> sellPhaseFieldCreator;
	
	public SellPhaseFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption){
		this.setCaption(caption);		
	}
	
	@Override
	public void init(NnsellPhase sellPhaseStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sellPhaseStatus, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnsellPhase sellPhaseStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form has to exist before the field creator, which is given it so the components it
		// builds are bound to this form.
		this.sellPhaseForm = getProxy().getWebUtilityManager().createFormForBean(NnsellPhase.class, sellPhaseStatus);	
		
		this.sellPhaseFieldCreator = new FieldCreator<>(NnsellPhase.class, sellPhaseForm, dataSourceMap, getPresenterEventBus(), sellPhaseStatus, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by two rows holds exactly the four fields placed below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component sifraField = sellPhaseFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = sellPhaseFieldCreator.createComponentByPropertyID("opis");

		Component interniOpisField = sellPhaseFieldCreator.createComponentByPropertyID("interniOpis");
		Component aktField = sellPhaseFieldCreator.createComponentByPropertyID("akt");
		
		// Row 0 takes sifra and opis; after the increment, row 1 takes interniOpis and akt.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(opisField, 1, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row);
		contentGrid.addComponent(aktField, 1, row);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		// The buttons bar gets the presenter event bus, so its clicks reach whichever presenter
		// subscribes there.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}	
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error){
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		// sellPhaseForm is null until init has run, so calling this earlier throws a
		// NullPointerException.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sellPhaseForm.getField("sifra"));		
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sellPhaseForm.getField("opis"));		
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// Only the sifra field can be toggled here; the other fields keep their default enabled
		// state.
		sellPhaseForm.getField("sifra").setEnabled(enabled);
	}
	
}
