package com.cyrenex.million.slots.gp.resources;

/** Resource ids for drawables, raw files and xml files. */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int english10 = 2131165343;
    public static final int english18 = 2131165344;
    public static final int indonesian10 = 2131165444;
    public static final int indonesian18 = 2131165445;
    public static final int notify_icon_small = 2131165573;
    public static final int portugal10 = 2131165575;
    public static final int portugal18 = 2131165576;
  }

  public static final class raw {
    private raw() {}

    public static final int boing = 2131689472;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 2131951617;
  }
}
