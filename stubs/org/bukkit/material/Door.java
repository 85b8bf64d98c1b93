// Stand-in for the Bukkit API.
package org.bukkit.material;

public class Door
{
  private final boolean topHalf;
  private boolean open;

  public Door(boolean topHalf, boolean open)
  {
    this.topHalf = topHalf;
    this.open = open;
  }

  public boolean isTopHalf()
  {
    return topHalf;
  }

  public boolean isOpen()
  {
    return open;
  }

  public void setOpen(boolean open)
  {
    this.open = open;
  }
}
