/*
 * Vaadin vertical layout holding one inner layout, which initView creates as horizontal or
 * vertical. Each add call wraps a disabled text field in a full-width horizontal layout.
 * Double-clicking that layout posts an owner or vessel owner info event with the given id on the
 * presenter bus. initView must run before any add or remove call, because contentLayout is null
 * until then.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractOrderedLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.enums.OrientationType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;

public class BerthOwnerInfoViewImpl extends BaseViewVerticalLayoutImpl implements BerthOwnerInfoView {
	
	private AbstractOrderedLayout contentLayout;

	
	public BerthOwnerInfoViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		getLayout().setMargin(false);
	}

	@Override
	public void initView(OrientationType orientation) {
		// Any value other than HORIZONTAL, null included, gives a vertical layout.
		contentLayout = orientation == OrientationType.HORIZONTAL ? new HorizontalLayout() : new VerticalLayout();
		contentLayout.setMargin(false);
		contentLayout.setSpacing(true);
		getLayout().addComponent(contentLayout);
	}

	@Override
	public void addOwnerTextFieldWithClickLayout(String caption, Long idLastnika, String text) {
		TextField textField = getTextField(caption, text);
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The listener captures this line's idLastnika, so each line opens its own owner.
		ownerLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {
			
			@Override
			public void layoutClick(LayoutEvents.LayoutClickEvent event) {
				if(event.isDoubleClick()) {
					getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent(idLastnika));
				}
			}
		});
		ownerLayout.addComponent(textField);
		contentLayout.addComponent(ownerLayout);
	}

	private TextField getTextField(String caption, String text) {
		TextField textField = new TextField();
		textField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The field is disabled, so it takes no input, and the double-click is handled by the
		// surrounding layout.
		textField.setEnabled(false);
		// A null text is shown as an empty field.
		textField.setNullRepresentation("");
		textField.setCaption(caption);
		textField.setValue(text);
		return textField;
	}

	@Override
	public void addBoatTextFieldWithClickLayout(String caption, Long idPlovila, String text) {
		TextField textField = getTextField(caption, text);
		HorizontalLayout boatLayout = new HorizontalLayout();
		boatLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		boatLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {
			
			@Override
			public void layoutClick(LayoutEvents.LayoutClickEvent event) {
				if(event.isDoubleClick()) {
					// Posts the vessel id captured for this line.
					getPresenterEventBus().post(new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent(idPlovila));
				}
			}
		});
		boatLayout.addComponent(textField);
		contentLayout.addComponent(boatLayout);
	}

	@Override
	public void removeAllInnerComponents() {
		// Only the lines are removed; contentLayout itself stays, so later add calls still work.
		contentLayout.removeAllComponents();
	}

}
