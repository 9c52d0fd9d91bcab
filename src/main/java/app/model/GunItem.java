/*
 * Serializable holder for one numbered entry and a selected flag that starts false; fields are
 * public and setters only assign.
 */
package app.model;

import java.io.Serializable;

/**
 * 描述：枪头实体
 */
public class GunItem implements Serializable {

  public int gunNo;
  public boolean selected = false;

  public int getGunNo() {
    return gunNo;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setGunNo(int gunNo) {
    this.gunNo = gunNo;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
