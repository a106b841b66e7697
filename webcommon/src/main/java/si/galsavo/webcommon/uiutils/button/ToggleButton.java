/*
 * Keeps on and off captions and icons and shows the pair matching the toggled flag. setToggled is
 * the one place that updates flag, caption and icon together, for the initial state and for each
 * click.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;

import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ToggleEvent;

/**
 * Two-state button: each click flips to the other state's caption and icon, then posts a ToggleEvent with
 * the new state.
 */
public class ToggleButton extends Button {

	private boolean toggled;
	private String captionOff;
	private String captionOn;
	private ThemeResourceType iconOff;
	private ThemeResourceType iconOn;

	public ToggleButton(EventBus eventBus, String id, boolean toggled, String captionOn, String captionOff) {
		this(eventBus, id, toggled, captionOn, captionOff, null, null);
	}

	public ToggleButton(EventBus eventBus, String id, boolean toggled, String captionOn, String captionOff,
			ThemeResourceType iconOn, ThemeResourceType iconOff) {
		this.captionOff = captionOff;
		this.captionOn = captionOn;
		this.iconOff = iconOff;
		this.iconOn = iconOn;
		// Must follow the four field assignments, because setToggled reads them to pick caption
		// and icon.
		setToggled(toggled);
		addClickListener(event -> {
			setToggled(!this.toggled);
			// Posts after flipping, so the event's state equals what isToggled now returns; id is
			// the constructor argument.
			eventBus.post(new ToggleEvent(id, this.toggled));
		});
	}

	public boolean isToggled() {
		return toggled;
	}

	/**
	 * Called from code, it changes state and look without posting a ToggleEvent; only clicks post.
	 */
	public void setToggled(boolean toggled) {
		this.toggled = toggled;
		setCaption(toggled ? captionOn : captionOff);
		ThemeResourceType icon = toggled ? iconOn : iconOff;
		// A null icon type clears the icon, as the five-argument constructor does for both states.
		setIcon(icon == null ? null : new ThemeResource(icon.getPath()));
	}
}
