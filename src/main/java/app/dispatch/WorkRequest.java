package app.dispatch;

import java.util.Set;
import java.util.UUID;

import jobs.JobSpec;

/**
 * WorkManager's WorkRequest: id, spec and tags.
 */
public class WorkRequest {
  public final UUID id;
  public final JobSpec workSpec;
  public final Set tags;

  public WorkRequest(UUID id, JobSpec workSpec, Set tags) {
    this.id = id;
    this.workSpec = workSpec;
    this.tags = tags;
  }
}
