/*
 * Edits one Saldkont bean in a window. init binds the bean to a form and a field creator, lays out
 * seven fields in a two-column grid and adds the confirm/cancel buttons below. Each setter then
 * looks up a field in that form by property id, so it works only after init and only for ids that
 * initLayout created.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SaldkontFormViewImpl extends BaseViewWindowImpl implements SaldkontFormView {
	
	/**
	 * Holds the bound fields that every setter looks up by property id.
	 */
	private BeanFieldGroup<Saldkont> saldkontForm;
	private FieldCreator<Saldkont> saldkontFieldCreator;

	public SaldkontFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		super.setCaption(caption);
	}
	
	@Override
	public void init(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkont, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap) {
		saldkontForm = getProxy().getWebUtilityManager().createFormForBean(Saldkont.class, saldkont);
		saldkontFieldCreator = new FieldCreator<>(Saldkont.class, saldkontForm, dataSourceMap, getPresenterEventBus(), saldkont, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is created with the arguments 2 and 5, and the placement below uses columns 0
		// and 1 and rows 0 through 4.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		getLayout().addComponent(contentGrid);
		
		Component datumField = saldkontFieldCreator.createComponentByPropertyID("datum");
		Component datumValutacijeField = saldkontFieldCreator.createComponentByPropertyID("datumValutacije");
		Component datumOrgField = saldkontFieldCreator.createComponentByPropertyID("datumOrg");
		Component nListineField = saldkontFieldCreator.createComponentByPropertyID("nListine");
		Component purchaseOrderNumberField = saldkontFieldCreator.createComponentByPropertyID("purchaseOrderNumber");
		Component komentarField = saldkontFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(265, Sizeable.Unit.POINTS);
		komentarField.setHeight(60, Sizeable.Unit.POINTS);
		// paragonSt has no enabled setter in the view contract, so its state is whatever the field
		// creator gives it.
		Component paragonStField = saldkontFieldCreator.createComponentByPropertyID("paragonSt");
		
		// The row counter advances only after the last cell of a row. Traced, this gives: row 0
		// datum and datumValutacije, row 1 datumOrg, row 2 nListine and purchaseOrderNumber, row 3
		// paragonSt, row 4 komentar.
		int row = 0;
		contentGrid.addComponent(datumField, 0, row);
		contentGrid.addComponent(datumValutacijeField, 1, row++);
		contentGrid.addComponent(datumOrgField, 0, row++);
		contentGrid.addComponent(nListineField, 0, row);
		contentGrid.addComponent(purchaseOrderNumberField, 1, row++);
		contentGrid.addComponent(paragonStField, 0, row++);
		// This four-coordinate form spans komentar over columns 0 and 1 of row 4, matching its
		// wider size.
		contentGrid.addComponent(komentarField, 0, row, 1, row);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(commonButtonsLayout);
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
	public void setDatumFieldInputRequired() {
		// Marking the field as required is left to the shared web utility manager.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(saldkontForm.getField("datum"));
	}
	
	@Override
	public void setDatumFieldEnabled(boolean enabled) {
		saldkontForm.getField("datum").setEnabled(enabled);
	}
	
	@Override
	public void setDatumValutacijeFieldEnabled(boolean enabled) {
		saldkontForm.getField("datumValutacije").setEnabled(enabled);
	}
	
	@Override
	public void setDatumOrgFieldEnabled(boolean enabled) {
		saldkontForm.getField("datumOrg").setEnabled(enabled);
	}
	
	@Override
	public void setNlistineFieldEnabled(boolean enabled) {
		saldkontForm.getField("nListine").setEnabled(enabled);
	}

	@Override
	public void setPurchaseOrderNumberFieldEnabled(boolean enabled) {
		saldkontForm.getField("purchaseOrderNumber").setEnabled(enabled);
	}

	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		saldkontForm.getField("komentar").setEnabled(enabled);
	}
}
