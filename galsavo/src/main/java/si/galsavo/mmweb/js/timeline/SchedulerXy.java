/*
 * Bean holding one nullable integer, the navigation height, for shared state.
 */
package si.galsavo.mmweb.js.timeline;

public class SchedulerXy {

	private Integer navHeight;

	public Integer getNavHeight() {
		return navHeight;
	}

	public void setNavHeight(Integer navHeight) {
		this.navHeight = navHeight;
	}
}
