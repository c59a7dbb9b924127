package sqip.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The cart id of the checkout in progress, shared by the controller and the web view client.
 */
@Singleton
public final class CartIdObservable {
  private String id;

  @Inject
  public CartIdObservable() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
