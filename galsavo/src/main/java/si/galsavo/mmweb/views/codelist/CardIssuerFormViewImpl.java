/*
 * Window implementation of the card-issuer form. Init builds a BeanFieldGroup bound to the given
 * NncardIssuer and a FieldCreator over it. It then lays out six property fields in a bordered grid
 * above the shared cancel and confirm buttons. The field-level methods read fields back from that
 * group by property name, so they depend on init having run first. Warnings and errors go through
 * the window manager with the presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CardIssuerFormViewImpl extends BaseViewWindowImpl implements CardIssuerFormView {

	private BeanFieldGroup<NncardIssuer> nncardIssuerForm;
	private FieldCreator<NncardIssuer> nncardIssuerFieldCreator;

	public CardIssuerFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NncardIssuer nncardIssuer, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nncardIssuer, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NncardIssuer nncardIssuer, Map<String, ListDataSource<?>> dataSourceMap) {
		nncardIssuerForm = getProxy().getWebUtilityManager().createFormForBean(NncardIssuer.class, nncardIssuer);
		// The FieldCreator receives the form group, the presenter bus and the same entity.
		// dataSourceMap may be null, which is what the presenter passes.
		nncardIssuerFieldCreator = new FieldCreator<>(NncardIssuer.class, nncardIssuerForm, dataSourceMap,
				getPresenterEventBus(), nncardIssuer, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component sifraField = nncardIssuerFieldCreator.createComponentByPropertyID("sifra");
		Component paymentSystemCodeField = nncardIssuerFieldCreator.createComponentByPropertyID("paymentSystemCode");
		Component opisField = nncardIssuerFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nncardIssuerFieldCreator.createComponentByPropertyID("interniOpis");
		Component authDurationField = nncardIssuerFieldCreator.createComponentByPropertyID("authDuration");
		// Appends a lowercased translated unit to the generated caption, so a caption X with
		// translation Y becomes "X (y)". voidDuration below gets the hour unit the same way.
		authDurationField.setCaption(authDurationField.getCaption() + " ("+getProxy().getTranslation("DAY_NP").toLowerCase() + ")");
		Component voidDurationField = nncardIssuerFieldCreator.createComponentByPropertyID("voidDuration");
		voidDurationField.setCaption(voidDurationField.getCaption() + " ("+getProxy().getTranslation("HOUR_NP").toLowerCase() + ")");

		// Places two fields per row over three rows: sifra and paymentSystemCode, then opis and
		// interniOpis, then the two durations.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(paymentSystemCodeField, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(authDurationField, 0, row);
		contentGrid.addComponent(voidDurationField, 1, row);
				
		// The buttons layout gets the presenter bus, on which the form presenter subscribes to the
		// cancel and confirm click events.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setSifraFieldInputRequired() {
		// The property name must match the one used when the field was created in initLayout, or
		// no field is found.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nncardIssuerForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nncardIssuerForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// Called with false in edit mode, so an existing record's sifra cannot be changed in the
		// form.
		nncardIssuerForm.getField("sifra").setEnabled(enabled);
	}

}
